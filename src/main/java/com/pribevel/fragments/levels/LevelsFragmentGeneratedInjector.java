package com.pribevel.fragments.levels;

/**
 * Implemented by AppComponent's FragmentComponent; LevelsFragment's injectMembers injects through it.
 */
public interface LevelsFragmentGeneratedInjector {
    void injectLevelsFragment(LevelsFragment levelsFragment);
}
