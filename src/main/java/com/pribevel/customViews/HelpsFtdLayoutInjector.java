/*
 * Assigns a DataSyncManager straight into a HelpsFtdLayout field, which must be non-final and
 * visible here.
 */
package com.pribevel.customViews;

import com.pribevel.managers.DataSyncManager;

public final class HelpsFtdLayoutInjector {
    public static void injectDataSyncManager(HelpsFtdLayout helpsFtdLayout, DataSyncManager data) {
        helpsFtdLayout.dataSyncManager = data;
    }
}
