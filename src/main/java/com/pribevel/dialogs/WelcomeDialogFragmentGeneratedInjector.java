package com.pribevel.dialogs;

/**
 * Implemented by AppComponent's FragmentComponent; WelcomeDialogFragment's injectMembers injects through it.
 */
public interface WelcomeDialogFragmentGeneratedInjector {
    void injectWelcomeDialogFragment(WelcomeDialogFragment welcomeDialogFragment);
}
