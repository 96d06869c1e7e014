/*
 * The type HiltBaseApplication.onCreate casts the component to when it injects MyApplication's
 * fields.
 */
package com.pribevel.app;

public interface MyApplicationGeneratedInjector {
    void injectApplication(MyApplication myApplication);
}
