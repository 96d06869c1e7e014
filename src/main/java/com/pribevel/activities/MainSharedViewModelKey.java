package com.pribevel.activities;

/** The view-model map's key for MainSharedViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class MainSharedViewModelKey {
    public static String provide() {
        return "com.pribevel.activities.MainSharedViewModel";
    }
}
