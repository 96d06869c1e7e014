/*
 * Static setters that assign a SoundManager and a DataSyncManager straight into
 * BlocksKeyboardLayout fields, so those fields must be visible in this package and not final.
 */
package com.pribevel.customViews.blocksKeyboard;

import com.pribevel.managers.DataSyncManager;
import com.pribevel.managers.SoundManager;

public final class BlocksKeyboardInjector {
    public static void injectSoundManager(BlocksKeyboardLayout blocksKeyboardLayout,
                                   SoundManager listener) {
        blocksKeyboardLayout.soundManager = listener;
    }

    public static void injectDataSyncManager(BlocksKeyboardLayout blocksKeyboardLayout, DataSyncManager data) {
        blocksKeyboardLayout.dataSyncManager = data;
    }
}
