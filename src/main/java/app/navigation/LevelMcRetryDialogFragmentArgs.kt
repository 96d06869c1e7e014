/*
 * Rebuilds the retry dialog's three arguments from a Bundle by reading a Long and two Ints under
 * fixed keys. Each key is checked before it is read, and the first missing one raises
 * IllegalArgumentException, so a caller gets either a complete object or an exception. The keys
 * match the ones the retry action in LevelsMcFragmentDirections writes.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class LevelMcRetryDialogFragmentArgs(
        val timeInMills: Long,
        val topicId: Int,
        val levelNum: Int,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): LevelMcRetryDialogFragmentArgs {
            // Sets the loader the Bundle uses for any classes it must resolve while reading.
            bundle.classLoader = LevelMcRetryDialogFragmentArgs::class.java.classLoader
            val __timeInMills : Long
            // The containsKey check matters because getLong on an absent key returns 0, which
            // would quietly become a time of 0.
            if (bundle.containsKey("timeInMills")) {
              __timeInMills = bundle.getLong("timeInMills")
            } else {
              throw IllegalArgumentException("Required argument \"timeInMills\" is missing and does not have an android:defaultValue")
            }
            val __topicId : Int
            if (bundle.containsKey("topicId")) {
              __topicId = bundle.getInt("topicId")
            } else {
              throw IllegalArgumentException("Required argument \"topicId\" is missing and does not have an android:defaultValue")
            }
            val __levelNum : Int
            if (bundle.containsKey("levelNum")) {
              __levelNum = bundle.getInt("levelNum")
            } else {
              throw IllegalArgumentException("Required argument \"levelNum\" is missing and does not have an android:defaultValue")
            }
            return LevelMcRetryDialogFragmentArgs(__timeInMills, __topicId, __levelNum)
        }
    }
}
