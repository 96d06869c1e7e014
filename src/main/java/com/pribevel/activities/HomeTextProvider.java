/*
 * Supplies a String through Dagger's Factory from HomeTextModule.provide, and fails with an
 * exception if that returns null.
 */
package com.pribevel.activities;

public final class HomeTextProvider implements dagger.internal.Factory<String> {
    public static String getText() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(HomeTextModule.provide());
    }

    @Override
    public String get() {
        return getText();
    }
}
