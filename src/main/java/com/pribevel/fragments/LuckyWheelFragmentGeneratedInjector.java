package com.pribevel.fragments;

/**
 * Implemented by AppComponent's FragmentComponent; LuckyWheelFragment's injectMembers injects through it.
 */
public interface LuckyWheelFragmentGeneratedInjector {
    void injectLuckyWheelFragment(LuckyWheelFragment luckyWheelFragment);
}
