package com.pribevel.activities;

/** The view-model map's key for MainActivityViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class MainActivityViewModelKey {
    public static String provide() {
        return "com.pribevel.activities.MainActivityViewModel";
    }
}
