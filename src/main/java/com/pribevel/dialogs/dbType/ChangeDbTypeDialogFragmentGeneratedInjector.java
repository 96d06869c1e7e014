package com.pribevel.dialogs.dbType;

/**
 * Implemented by AppComponent's FragmentComponent; ChangeDbTypeDialogFragment's injectMembers injects through it.
 */
public interface ChangeDbTypeDialogFragmentGeneratedInjector {
    void injectChangeDbTypeDialogFragment(ChangeDbTypeDialogFragment changeDbTypeDialogFragment);
}
