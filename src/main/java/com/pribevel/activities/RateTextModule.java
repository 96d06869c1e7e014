package com.pribevel.activities;

/**
 * Provides the rate text that RateTextProvider hands on.
 */
public final class RateTextModule {
    public static String provide() {
        return "Rate us";
    }
}
