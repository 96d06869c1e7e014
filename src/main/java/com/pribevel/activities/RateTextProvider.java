/*
 * Supplies a String through Dagger's Factory from RateTextModule.provide, and fails with an
 * exception if that returns null.
 */
package com.pribevel.activities;

public final class RateTextProvider implements dagger.internal.Factory<String> {

    public static String getText() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(RateTextModule.provide());
    }

    @Override
    public String get() {
        return getText();
    }
}
