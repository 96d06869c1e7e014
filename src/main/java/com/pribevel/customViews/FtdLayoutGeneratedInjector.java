/*
 * One method that injects the dependencies of an FtdLayout.
 */
package com.pribevel.customViews;

public interface FtdLayoutGeneratedInjector {
  void injectFtdLayout(FtdLayout ftdLayout);
}
