package com.pribevel.activities;

/**
 * Provides the home text that HomeTextProvider hands on.
 */
public final class HomeTextModule {
    public static String provide() {
        return "Home";
    }
}
