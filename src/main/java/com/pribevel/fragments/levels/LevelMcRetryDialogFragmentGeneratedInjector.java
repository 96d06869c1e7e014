package com.pribevel.fragments.levels;

/**
 * Implemented by AppComponent's FragmentComponent; LevelMcRetryDialogFragment's injectMembers injects through it.
 */
public interface LevelMcRetryDialogFragmentGeneratedInjector {
    void injectLevelMcRetryDialogFragment(LevelMcRetryDialogFragment levelMcRetryDialogFragment);
}
