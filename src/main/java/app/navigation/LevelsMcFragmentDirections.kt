/*
 * Offers two moves from the multiple-choice levels screen, each a private NavDirections built
 * through a companion factory. One goes to the question screen and carries QuestionArgs plus a
 * flag for showing an interstitial. The other opens the retry dialog with a time and two Ints,
 * under the same keys that LevelMcRetryDialogFragmentArgs.fromBundle requires. Each Bundle is
 * rebuilt whenever arguments is read.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.QuestionArgs
import java.io.Serializable

public class LevelsMcFragmentDirections private constructor() {
    private data class ActionLevelsMcFragmentToQuestionMcFragment(
            val questionArgs: QuestionArgs,
            val shouldShowInterstitial: Boolean,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_levelsMcFragment_to_questionMcFragment

        public override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val __result = Bundle()
                // Parcelable takes priority over Serializable when QuestionArgs implements both.
                if (Parcelable::class.java.isAssignableFrom(QuestionArgs::class.java)) {
                    __result.putParcelable("questionArgs", this.questionArgs as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(QuestionArgs::class.java)) {
                    __result.putSerializable("questionArgs", this.questionArgs as Serializable)
                } else {
                    throw UnsupportedOperationException(QuestionArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The flag is written on every call, so the receiver always finds this key, false
                // by default.
                __result.putBoolean("shouldShowInterstitial", this.shouldShowInterstitial)
                return __result
            }
    }

    /**
     * Holds the three values the retry dialog requires; none has a default, so all must be
     * supplied.
     */
    private data class ActionLevelsMcFragmentToLevelsMcRetryDialogFragment(
            val timeInMills: Long,
            val topicId: Int,
            val levelNum: Int,
    ) : NavDirections {
        public override val actionId: Int =
                R.id.action_levelsMcFragment_to_levelsMcRetryDialogFragment

        /**
         * The values here are only primitives written with plain put calls, so unlike the question
         * action this getter has no type check that can throw.
         */
        public override val arguments: Bundle
            get() {
                val __result = Bundle()
                __result.putLong("timeInMills", this.timeInMills)
                __result.putInt("topicId", this.topicId)
                __result.putInt("levelNum", this.levelNum)
                return __result
            }
    }

    public companion object {
        /**
         * Leaving out shouldShowInterstitial yields false, e.g. passing only questionArgs produces
         * a Bundle whose flag is false.
         */
        public fun actionLevelsMcFragmentToQuestionMcFragment(questionArgs: QuestionArgs,
                shouldShowInterstitial: Boolean = false): NavDirections =
                ActionLevelsMcFragmentToQuestionMcFragment(questionArgs, shouldShowInterstitial)

        public fun actionLevelsMcFragmentToLevelsMcRetryDialogFragment(
          timeInMills: Long,
          topicId: Int,
          levelNum: Int
        ): NavDirections = ActionLevelsMcFragmentToLevelsMcRetryDialogFragment(timeInMills,
                topicId, levelNum)
    }
}
