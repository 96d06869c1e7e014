/*
 * Describes the move from the levels screen to the all-questions screen. The public factory wraps
 * a QuestionArgs in a private NavDirections that carries a fixed action id. That object packs the
 * value into a Bundle under "questionArgs" only when its arguments are read. The private
 * constructor leaves the companion factory as the only entry point.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.QuestionArgs
import java.io.Serializable

public class LevelsFragmentDirections private constructor() {
    private data class ActionLevelsFragmentToAllQuestionsFragment(
            val questionArgs: QuestionArgs,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_levelsFragment_to_allQuestionsFragment

        /**
         * A fresh Bundle is built on each read, so changes made to a returned Bundle do not carry
         * over to the next read.
         */
        public override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val __result = Bundle()
                // Parcelable is tested first, so a QuestionArgs that implements both interfaces is
                // stored as a Parcelable.
                if (Parcelable::class.java.isAssignableFrom(QuestionArgs::class.java)) {
                    __result.putParcelable("questionArgs", this.questionArgs as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(QuestionArgs::class.java)) {
                    __result.putSerializable("questionArgs", this.questionArgs as Serializable)
                } else {
                    // This failure surfaces when arguments are read, not when the direction object
                    // is created.
                    throw UnsupportedOperationException(QuestionArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return __result
            }
    }

    public companion object {
        public fun actionLevelsFragmentToAllQuestionsFragment(questionArgs: QuestionArgs):
                NavDirections = ActionLevelsFragmentToAllQuestionsFragment(questionArgs)
    }
}
