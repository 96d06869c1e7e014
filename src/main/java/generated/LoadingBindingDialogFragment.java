/*
 * Supplies HiltBaseDialogFragment's injectMembers for the loading dialog: the fragment component,
 * passed as Object, is cast to LoadingDialogFragmentGeneratedInjector and fills this fragment's
 * fields.
 */
package generated;

import androidx.viewbinding.ViewBinding;

import com.pribevel.dialogs.HiltBaseDialogFragment;
import com.pribevel.dialogs.LoadingDialogFragment;
import com.pribevel.dialogs.LoadingDialogFragmentGeneratedInjector;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base of LoadingDialogFragment: the foundations' dialog base, injecting through the dialog's
 * GeneratedInjector.
 */
public abstract class LoadingBindingDialogFragment<VB extends ViewBinding> extends HiltBaseDialogFragment<VB> {
    /**
     * The unchecked cast of this assumes the subclass is LoadingDialogFragment.
     */
    @Override
    protected void injectMembers(Object fragmentComponent) {
        ((LoadingDialogFragmentGeneratedInjector) fragmentComponent)
                .injectLoadingDialogFragment(UnsafeCasts.<LoadingDialogFragment>unsafeCast(this));
    }
}
