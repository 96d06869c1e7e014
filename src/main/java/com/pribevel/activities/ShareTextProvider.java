package com.pribevel.activities;

/**
 * Static accessor; each call asks ShareTextModule again through requireProvided.
 */
public final class ShareTextProvider implements providers.ProviderFactory {
    public static String getText() {
        return checks.NullChecks.requireProvided(ShareTextModule.provide());
    }
}
