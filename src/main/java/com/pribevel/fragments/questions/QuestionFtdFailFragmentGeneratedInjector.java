package com.pribevel.fragments.questions;

/**
 * Implemented by AppComponent's FragmentComponent; QuestionFtdFailFragment's injectMembers injects through it.
 */
public interface QuestionFtdFailFragmentGeneratedInjector {
    void injectQuestionFtdFailFragment(QuestionFtdFailFragment questionFtdFailFragment);
}
