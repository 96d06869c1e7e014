/*
 * One method that injects the dependencies of a HelpsLayout.
 */
package com.pribevel.customViews;

public interface HelpsLayoutGeneratedInjector {
  void injectHelpsLayout(HelpsLayout helpsLayout);
}
