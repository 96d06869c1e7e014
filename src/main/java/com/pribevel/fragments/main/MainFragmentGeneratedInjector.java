package com.pribevel.fragments.main;

/**
 * Implemented by AppComponent's FragmentComponent; MainFragment's injectMembers injects through it.
 */
public interface MainFragmentGeneratedInjector {
    void injectMainFragment(MainFragment mainFragment);
}
