/*
 * Lets a component inject MainActivity's fields through one method.
 */
package com.pribevel.activities;

public interface MainActivityGeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
