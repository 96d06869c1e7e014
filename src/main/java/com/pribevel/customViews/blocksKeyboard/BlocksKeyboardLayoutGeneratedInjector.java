/*
 * One method that injects the dependencies of a BlocksKeyboardLayout.
 */
package com.pribevel.customViews.blocksKeyboard;

public interface BlocksKeyboardLayoutGeneratedInjector {
  void injectBlocksKeyboardLayout(BlocksKeyboardLayout blocksKeyboardLayout);
}
