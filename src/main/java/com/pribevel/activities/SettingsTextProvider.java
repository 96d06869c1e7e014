/*
 * Supplies a String through Dagger's Factory from SettingsTextModule.provide, and fails with an
 * exception if that returns null.
 */
package com.pribevel.activities;

public final class SettingsTextProvider implements dagger.internal.Factory<String> {

    public static String getText() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SettingsTextModule.provide());
    }

    @Override
    public String get() {
        return getText();
    }
}
