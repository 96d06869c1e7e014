package settings;

import com.pribevel.fragments.settings.SettingsFragment;
import com.pribevel.managers.SoundManager;

/**
 * Members injector for SettingsFragment's own field (BaseFragmentInjector sets the others).
 */
public final class SettingsFragmentInjector {
    public static void injectSoundManager(SettingsFragment instance, SoundManager soundManager) {
        instance.soundManager = soundManager;
    }
}
