package com.pribevel.fragments.settings;

/**
 * Implemented by AppComponent's FragmentComponent; AboutFragment's injectMembers injects through it.
 */
public interface AboutFragmentGeneratedInjector {
    void injectAboutFragment(AboutFragment aboutFragment);
}
