package com.pribevel.fragments.questions;

/**
 * Implemented by AppComponent's FragmentComponent; QuestionFtdFragment's injectMembers injects through it.
 */
public interface QuestionFtdFragmentGeneratedInjector {
    void injectQuestionFtdFragment(QuestionFtdFragment questionFtdFragment);
}
