package com.pribevel.activities;

/** The view-model map's key for BaseActivityViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class BaseActivityViewModelKey {
    public static String provide() {
        return "com.pribevel.activities.BaseActivityViewModel";
    }
}
