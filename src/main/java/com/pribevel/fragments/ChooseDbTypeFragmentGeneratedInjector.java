package com.pribevel.fragments;

/**
 * Implemented by AppComponent's FragmentComponent; ChooseDbTypeFragment's injectMembers injects through it.
 */
public interface ChooseDbTypeFragmentGeneratedInjector {
    void injectChooseDbTypeFragment(ChooseDbTypeFragment chooseDbTypeFragment);
}
