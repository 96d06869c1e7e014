/*
 * Assigns a DataSyncManager straight into a HelpsLayout field, which must be non-final and visible
 * here.
 */
package com.pribevel.customViews;

import com.pribevel.managers.DataSyncManager;

public final class HelpsLayoutInjector {
    public static void injectDataSyncManager(HelpsLayout helpsLayout, DataSyncManager data) {
        helpsLayout.dataSyncManager = data;
    }
}
