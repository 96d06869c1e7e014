package com.pribevel.dialogs;

/**
 * Implemented by AppComponent's FragmentComponent; AlertDialogFragment's Hilt base injects through it.
 */
public interface AlertDialogFragmentGeneratedInjector {
    void injectAlertDialogFragment(AlertDialogFragment alertDialogFragment);
}
