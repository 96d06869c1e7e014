package com.pribevel.fragments.questions;

/**
 * Implemented by AppComponent's FragmentComponent; AllQuestionsFragment's injectMembers injects through it.
 */
public interface AllQuestionsFragmentGeneratedInjector {
    void injectAllQuestionsFragment(AllQuestionsFragment allQuestionsFragment);
}
