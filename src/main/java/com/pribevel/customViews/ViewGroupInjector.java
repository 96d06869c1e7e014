package com.pribevel.customViews;

import com.pribevel.managers.DataSyncManager;
import com.pribevel.managers.SoundManager;

/**
 * Despite the class name, both setters take a TapsView; its fields must stay package-visible.
 */
public final class ViewGroupInjector {
    public static void injectSoundManager(TapsView group, SoundManager listener) {
        group.soundManager = listener;
    }


    public static void injectDataSyncManager(TapsView group, DataSyncManager data) {
        group.dataSyncManager = data;
    }
}
