/*
 * Static setters that write a SoundManager and a DataSyncManager straight into an ExpoPointView's
 * fields, one field per call, without checks.
 */
package com.pribevel.customViews;

import com.pribevel.managers.DataSyncManager;
import com.pribevel.managers.SoundManager;

public final class ExpoPointViewInjector {
    public static void injectSoundManager(ExpoPointView expoPointView, SoundManager soundManager) {
        expoPointView.soundManager = soundManager;
    }


    public static void injectDataSyncManager(ExpoPointView expoPointView, DataSyncManager dataSyncManager) {
        expoPointView.dataSyncManager = dataSyncManager;
    }

}
