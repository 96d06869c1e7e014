package com.pribevel.fragments.questions;

/**
 * Implemented by AppComponent's FragmentComponent; QuestionFtdFinishFragment's injectMembers injects through it.
 */
public interface QuestionFtdFinishFragmentGeneratedInjector {
    void injectQuestionFtdFinishFragment(QuestionFtdFinishFragment questionFtdFinishFragment);
}
