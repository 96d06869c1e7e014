package com.pribevel.activities;

/**
 * Provides the share text that ShareTextProvider hands on.
 */
public final class ShareTextModule {
    public static String provide() {
        return "Share";
    }
}
