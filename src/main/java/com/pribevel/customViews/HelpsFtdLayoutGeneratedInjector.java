/*
 * One method that injects the dependencies of a HelpsFtdLayout.
 */
package com.pribevel.customViews;

public interface HelpsFtdLayoutGeneratedInjector {
  void injectHelpsFtdLayout(HelpsFtdLayout helpsFtdLayout);
}
