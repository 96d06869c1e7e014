/*
 * Assigns the given SoundManager to the dialog's soundManager field directly, overwriting whatever
 * it held.
 */
package dialogs;

import com.pribevel.dialogs.AlertDialogFragment;
import com.pribevel.managers.SoundManager;

/**
 * Members injector for AlertDialogFragment's field.
 */
public final class AlertDialogFragmentInjector {
    public static void injectSoundManager(AlertDialogFragment instance, SoundManager soundManager) {
        instance.soundManager = soundManager;
    }
}
