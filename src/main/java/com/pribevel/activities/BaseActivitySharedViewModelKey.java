package com.pribevel.activities;

/** The view-model map's key for BaseActivitySharedViewModel: its class name, as HiltViewModelFactory looks it up. */
public final class BaseActivitySharedViewModelKey {
    public static String provide() {
        return "com.pribevel.activities.BaseActivitySharedViewModel";
    }
}
