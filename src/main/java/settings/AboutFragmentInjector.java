package settings;

import com.pribevel.fragments.settings.AboutFragment;
import com.pribevel.managers.UtilsManager;

/**
 * Members injector for AboutFragment's own field (BaseFragmentInjector sets the others).
 */
public final class AboutFragmentInjector {
    public static void injectUtilsManager(AboutFragment instance, UtilsManager utilsManager) {
        instance.utilsManager = utilsManager;
    }
}
