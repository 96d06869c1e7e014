/*
 * Assigns a DataSyncManager straight into a QuestionImageLayout field, so that field must be
 * non-final and visible in this package.
 */
package com.pribevel.customViews;

import com.pribevel.managers.DataSyncManager;

public final class QuestionImageLayoutInjector {
    public static void injectDataSyncManager(QuestionImageLayout questionImageLayout, DataSyncManager data) {
        questionImageLayout.dataSyncManager = data;
    }
}
