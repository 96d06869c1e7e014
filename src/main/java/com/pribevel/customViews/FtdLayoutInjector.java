/*
 * Static setters that assign a SoundManager and a DataSyncManager straight into FtdLayout fields,
 * which must be visible here and not final.
 */
package com.pribevel.customViews;

import com.pribevel.managers.DataSyncManager;
import com.pribevel.managers.SoundManager;

public final class FtdLayoutInjector {
    public static void injectSoundManager(FtdLayout ftdLayout, SoundManager listener) {
        ftdLayout.soundManager = listener;
    }

    public static void injectDataSyncManager(FtdLayout ftdLayout, DataSyncManager data) {
        ftdLayout.dataSyncManager = data;
    }
}
