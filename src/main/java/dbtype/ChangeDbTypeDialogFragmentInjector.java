/*
 * Writes the given AdsManager straight into the fragment's field with no checks, replacing any
 * earlier value.
 */
package dbtype;

import com.pribevel.dialogs.dbType.ChangeDbTypeDialogFragment;
import com.pribevel.managers.adsManager.AdsManager;

/**
 * Members injector for ChangeDbTypeDialogFragment's field.
 */
public final class ChangeDbTypeDialogFragmentInjector {
    public static void injectAdsManager(ChangeDbTypeDialogFragment instance, AdsManager adsManager) {
        instance.adsManager = adsManager;
    }
}
