/*
 * One method that injects the dependencies of a SolvedBtnsLayout.
 */
package com.pribevel.customViews;

public interface SolvedBtnsLayoutGeneratedInjector {
  void injectSolvedBtnsLayout(SolvedBtnsLayout solvedBtnsLayout);
}
