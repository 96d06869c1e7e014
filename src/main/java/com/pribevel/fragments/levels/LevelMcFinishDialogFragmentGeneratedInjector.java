package com.pribevel.fragments.levels;

/**
 * Implemented by AppComponent's FragmentComponent; LevelMcFinishDialogFragment's injectMembers injects through it.
 */
public interface LevelMcFinishDialogFragmentGeneratedInjector {
    void injectLevelMcFinishDialogFragment(LevelMcFinishDialogFragment levelMcFinishDialogFragment);
}
