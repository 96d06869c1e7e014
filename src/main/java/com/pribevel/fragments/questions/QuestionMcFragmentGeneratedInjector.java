package com.pribevel.fragments.questions;

/**
 * Implemented by AppComponent's FragmentComponent; QuestionMcFragment's injectMembers injects through it.
 */
public interface QuestionMcFragmentGeneratedInjector {
    void injectQuestionMcFragment(QuestionMcFragment questionMcFragment);
}
