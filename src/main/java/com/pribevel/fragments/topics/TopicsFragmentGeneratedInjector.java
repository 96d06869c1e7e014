package com.pribevel.fragments.topics;

/**
 * Implemented by AppComponent's FragmentComponent; TopicsFragment's injectMembers injects through it.
 */
public interface TopicsFragmentGeneratedInjector {
    void injectTopicsFragment(TopicsFragment topicsFragment);
}
