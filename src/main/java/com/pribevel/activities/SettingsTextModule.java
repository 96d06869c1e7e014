package com.pribevel.activities;

/**
 * Provides the settings text that SettingsTextProvider hands on.
 */
public final class SettingsTextModule {
    public static String provide() {
        return "Settings";
    }
}
