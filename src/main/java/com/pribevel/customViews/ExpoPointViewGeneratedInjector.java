package com.pribevel.customViews;

/**
 * Implemented by AppComponent's ViewComponent; ExpoPointView's base injects through it.
 */
public interface ExpoPointViewGeneratedInjector {
    void injectExpoPointView(ExpoPointView expoPointView);
}
