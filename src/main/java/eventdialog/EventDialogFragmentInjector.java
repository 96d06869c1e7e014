/*
 * Assigns the given AdsManager to the dialog's adsManager field directly, overwriting whatever it
 * held.
 */
package eventdialog;

import com.pribevel.dialogs.eventDialog.EventDialogFragment;
import com.pribevel.managers.adsManager.AdsManager;

/**
 * Members injector for EventDialogFragment's field.
 */
public final class EventDialogFragmentInjector {
    public static void injectAdsManager(EventDialogFragment instance, AdsManager adsManager) {
        instance.adsManager = adsManager;
    }
}
