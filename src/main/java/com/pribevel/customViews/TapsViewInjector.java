/*
 * Static setters that each write one manager, a SoundManager or a DataSyncManager, straight into
 * the field of that type on the given TapsView.
 */
package com.pribevel.customViews;

import com.pribevel.managers.DataSyncManager;
import com.pribevel.managers.SoundManager;

public final class TapsViewInjector {
    public static void injectSoundManager(TapsView tapsView, SoundManager soundManager) {
        tapsView.soundManager = soundManager;
    }


    public static void injectDataSyncManager(TapsView tapsView, DataSyncManager dataSyncManager) {
        tapsView.dataSyncManager = dataSyncManager;
    }
}
