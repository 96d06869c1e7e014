package com.pribevel.dialogs;

/**
 * Implemented by AppComponent's FragmentComponent; LoadingDialogFragment's Hilt base injects through it.
 */
public interface LoadingDialogFragmentGeneratedInjector {
    void injectLoadingDialogFragment(LoadingDialogFragment loadingDialogFragment);
}
