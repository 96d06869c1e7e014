/*
 * Lets the fragment component inject ChooseHintDialogFragment through injectMembers' cast.
 */
package com.pribevel.fragments.questions;

public interface ChooseHintDialogFragmentGeneratedInjector {
  void injectChooseHintDialogFragment(ChooseHintDialogFragment chooseHintDialogFragment);
}
