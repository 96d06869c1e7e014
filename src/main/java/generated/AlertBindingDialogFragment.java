/*
 * Supplies HiltBaseDialogFragment's injectMembers for the alert dialog: the fragment component,
 * passed as Object, is cast to AlertDialogFragmentGeneratedInjector and fills this fragment's
 * fields.
 */
package generated;

import androidx.viewbinding.ViewBinding;

import com.pribevel.dialogs.AlertDialogFragment;
import com.pribevel.dialogs.AlertDialogFragmentGeneratedInjector;
import com.pribevel.dialogs.HiltBaseDialogFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base of AlertDialogFragment: the foundations' dialog base, injecting through the dialog's
 * GeneratedInjector.
 */
public abstract class AlertBindingDialogFragment<VB extends ViewBinding> extends HiltBaseDialogFragment<VB> {
    /**
     * The unchecked cast of this assumes the subclass is AlertDialogFragment.
     */
    @Override
    protected void injectMembers(Object fragmentComponent) {
        ((AlertDialogFragmentGeneratedInjector) fragmentComponent)
                .injectAlertDialogFragment(UnsafeCasts.<AlertDialogFragment>unsafeCast(this));
    }
}
