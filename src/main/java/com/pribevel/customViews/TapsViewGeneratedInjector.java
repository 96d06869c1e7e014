package com.pribevel.customViews;

/**
 * Implemented by AppComponent's ViewComponent; TapsView's base injects through it.
 */
public interface TapsViewGeneratedInjector {
    void injectTapsView(TapsView tapsView);
}
