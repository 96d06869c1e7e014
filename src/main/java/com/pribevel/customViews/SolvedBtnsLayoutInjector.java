/*
 * Assigns a SoundManager straight into a SolvedBtnsLayout field, so that field must be non-final
 * and visible in this package.
 */
package com.pribevel.customViews;

import com.pribevel.managers.SoundManager;

public final class SolvedBtnsLayoutInjector {
    public static void injectSoundManager(SolvedBtnsLayout solvedBtnsLayout,
                                   SoundManager listener) {
        solvedBtnsLayout.soundManager = listener;
    }
}
