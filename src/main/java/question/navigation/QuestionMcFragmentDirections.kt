/*
 * Builds the two navigation requests that leave the Mc question destination. One reopens the
 * destination itself with a QuestionArgs and an interstitial flag; the other moves to a finish
 * dialog with no arguments. The self request packs both values into a new Bundle on each read of
 * arguments, under the keys that QuestionMcFragmentArgs.fromBundle reads.
 */
package question.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.QuestionArgs
import java.io.Serializable

public class QuestionMcFragmentDirections private constructor() {
  private data class ActionQuestionMcFragmentSelf(
    val questionArgs: QuestionArgs,
    val shouldShowInterstitial: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.action_questionMcFragment_self

    override val arguments: Bundle
      @SuppressWarnings("CyclomaticComplexMethod")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(QuestionArgs::class.java)) {
          result.putParcelable("questionArgs", this.questionArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(QuestionArgs::class.java)) {
          result.putSerializable("questionArgs", this.questionArgs as Serializable)
        } else {
          throw UnsupportedOperationException(QuestionArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The flag is always written, even when it is false, so the receiver never falls back to
        // its own default.
        result.putBoolean("shouldShowInterstitial", this.shouldShowInterstitial)
        return result
      }
  }

  public companion object {
    /**
     * ActionOnlyNavDirections carries only the action id, so the dialog destination receives an
     * empty argument Bundle.
     */
    public fun actionQuestionMcFragmentToLevelMcFinishDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_questionMcFragment_to_levelMcFinishDialogFragment)

    public fun actionQuestionMcFragmentSelf(
      questionArgs: QuestionArgs,
      shouldShowInterstitial: Boolean = false,
    ): NavDirections = ActionQuestionMcFragmentSelf(questionArgs, shouldShowInterstitial)
  }
}
