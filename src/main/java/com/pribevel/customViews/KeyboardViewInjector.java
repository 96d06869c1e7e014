package com.pribevel.customViews;

import com.pribevel.managers.DataSyncManager;
import com.pribevel.managers.SoundManager;

/**
 * Despite the class name, both setters take an ExpoPointView; its soundManager and dataSyncManager
 * must stay package-visible.
 */
public final class KeyboardViewInjector {
    public static void injectSoundManager(ExpoPointView expoPointView, SoundManager listener) {
        expoPointView.soundManager = listener;
    }


    public static void injectDataSyncManager(ExpoPointView expoPointView, DataSyncManager data) {
        expoPointView.dataSyncManager = data;
    }

}
