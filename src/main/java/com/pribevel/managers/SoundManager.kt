package com.pribevel.managers

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.pribevel.celebquiz.R
import kotlinx.coroutines.CoroutineScope

/**
 * Plays the game's short sounds by name while the sound setting is on.
 */
class SoundManager(context: Context, scope: CoroutineScope, private val dataSyncManager: DataSyncManager) {

    private val soundPool = SoundPool.Builder()
        .setMaxStreams(4)
        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
        .build()

    private val sounds = mapOf(
        "click" to R.raw.click,
        "locked" to R.raw.locked,
        "correct" to R.raw.correct,
        "achievement" to R.raw.achievement,
        "wrong" to R.raw.wrong,
        "hint" to R.raw.hint,
        "drop" to R.raw.drop,
        "correct2" to R.raw.correct2,
        "wrong2" to R.raw.wrong2,
    ).mapValues { soundPool.load(context, it.value, 1) }

    fun playSound(id: String) {
        if (!dataSyncManager.isSoundWork()) return
        val soundId = sounds[id] ?: return
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
    }
}
