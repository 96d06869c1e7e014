package com.pribevel.activities;

/**
 * Static accessor; each call asks SettingsTextModule again through requireProvided.
 */
public final class SettingsTextProvider implements providers.ProviderFactory {

    public static String getText() {
        return checks.NullChecks.requireProvided(SettingsTextModule.provide());
    }
}
