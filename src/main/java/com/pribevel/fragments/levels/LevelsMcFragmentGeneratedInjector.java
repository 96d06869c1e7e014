package com.pribevel.fragments.levels;

/**
 * Implemented by AppComponent's FragmentComponent; LevelsMcFragment's injectMembers injects through it.
 */
public interface LevelsMcFragmentGeneratedInjector {
    void injectLevelsMcFragment(LevelsMcFragment levelsMcFragment);
}
