/*
 * Supplies a String through Dagger's Factory from ShareTextModule.provide, and fails with an
 * exception if that returns null.
 */
package com.pribevel.activities;

public final class ShareTextProvider implements dagger.internal.Factory<String> {
    public static String getText() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ShareTextModule.provide());
    }

    @Override
    public String get() {
        return getText();
    }
}
