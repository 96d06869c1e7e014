package com.pribevel.customViews;

/**
 * Implemented by AppComponent's ViewComponent; QuestionImageLayout's base injects through it.
 */
public interface QuestionImageLayoutGeneratedInjector {
    void injectQuestionImageLayout(QuestionImageLayout questionImageLayout);
}
