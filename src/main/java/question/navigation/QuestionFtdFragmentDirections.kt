/*
 * Offers two navigation requests out of the Ftd question destination. One goes to a finish
 * destination with the question, a solving time and two flags; the other goes to the fail
 * destination with the question and one flag. Each is a private NavDirections data class made
 * through a companion factory, so two requests with equal values compare equal. The fail request
 * writes exactly the keys that QuestionFtdFailFragmentArgs.fromBundle requires.
 */
package question.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.QuestionArgs
import java.io.Serializable

class QuestionFtdFragmentDirections private constructor() {
  private data class ActionQuestionFtdFragmentToQuestionFtdFinishFragment(
    val questionArgs: QuestionArgs,
    val solvingTime: Long,
    val isLastQuestionInLevelOrAllSolved: Boolean,
    val shouldShowBonusAdButton: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_questionFtdFragment_to_questionFtdFinishFragment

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
        // Primitive values go straight into the Bundle with no type test. solvingTime is stored as
        // given, with no range check, so a negative value passes through unchanged.
        result.putLong("solvingTime", this.solvingTime)
        result.putBoolean("isLastQuestionInLevelOrAllSolved", this.isLastQuestionInLevelOrAllSolved)
        result.putBoolean("shouldShowBonusAdButton", this.shouldShowBonusAdButton)
        return result
      }
  }

  private data class ActionQuestionFtdFragmentToQuestionFtdFailFragment(
    val questionArgs: QuestionArgs,
    val isLastQuestionInLevelOrAllSolved: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_questionFtdFragment_to_questionFtdFailFragment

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
        // Both keys written here are required by QuestionFtdFailFragmentArgs.fromBundle, so
        // dropping either would make that method throw IllegalArgumentException.
        result.putBoolean("isLastQuestionInLevelOrAllSolved", this.isLastQuestionInLevelOrAllSolved)
        return result
      }
  }

  companion object {
    /**
     * Every parameter is required and none has a default, unlike the Mc self action where the flag
     * defaults to false.
     */
    public fun actionQuestionFtdFragmentToQuestionFtdFinishFragment(
      questionArgs: QuestionArgs,
      solvingTime: Long,
      isLastQuestionInLevelOrAllSolved: Boolean,
      shouldShowBonusAdButton: Boolean,
    ): NavDirections =
        ActionQuestionFtdFragmentToQuestionFtdFinishFragment(questionArgs, solvingTime,
        isLastQuestionInLevelOrAllSolved, shouldShowBonusAdButton)

    public fun actionQuestionFtdFragmentToQuestionFtdFailFragment(questionArgs: QuestionArgs,
        isLastQuestionInLevelOrAllSolved: Boolean): NavDirections =
        ActionQuestionFtdFragmentToQuestionFtdFailFragment(questionArgs,
        isLastQuestionInLevelOrAllSolved)
  }
}
