package com.pribevel.fragments;

/**
 * Implemented by AppComponent's FragmentComponent; SplashFragment's injectMembers injects through it.
 */
public interface SplashFragmentGeneratedInjector {
    void injectSplashFragment(SplashFragment splashFragment);
}
