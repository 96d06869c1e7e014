package com.pribevel.activities;

/**
 * Static accessor; each call asks HomeTextModule again through requireProvided.
 */
public final class HomeTextProvider implements providers.ProviderFactory {
    public static String getText() {
        return checks.NullChecks.requireProvided(HomeTextModule.provide());
    }
}
