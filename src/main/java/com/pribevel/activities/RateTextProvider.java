package com.pribevel.activities;

/**
 * Static accessor; each call asks RateTextModule again through requireProvided.
 */
public final class RateTextProvider implements providers.ProviderFactory {

    public static String getText() {
        return checks.NullChecks.requireProvided(RateTextModule.provide());
    }
}
