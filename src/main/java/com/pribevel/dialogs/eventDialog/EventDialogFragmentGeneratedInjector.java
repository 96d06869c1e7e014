package com.pribevel.dialogs.eventDialog;

/**
 * Implemented by AppComponent's FragmentComponent; EventDialogFragment's injectMembers injects through it.
 */
public interface EventDialogFragmentGeneratedInjector {
    void injectEventDialogFragment(EventDialogFragment eventDialogFragment);
}
