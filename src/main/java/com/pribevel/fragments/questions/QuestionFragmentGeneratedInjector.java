/*
 * Lets the fragment component inject QuestionFragment through injectMembers' cast.
 */
package com.pribevel.fragments.questions;

public interface QuestionFragmentGeneratedInjector {
  void injectQuestionFragment(QuestionFragment questionFragment);
}
