package com.pribevel.dialogs;

/**
 * Implemented by AppComponent's FragmentComponent; LuckyWheelDialogFragment's injectMembers injects through it.
 */
public interface LuckyWheelDialogFragmentGeneratedInjector {
    void injectLuckyWheelDialogFragment(LuckyWheelDialogFragment luckyWheelDialogFragment);
}
