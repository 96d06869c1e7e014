/*
 * Creates the navigation request that leads from the fail destination back to the Ftd question
 * destination, carrying only a QuestionArgs. The companion factory hides the private NavDirections
 * type. Its arguments getter builds a new Bundle on each read, storing the value as Parcelable or
 * else Serializable, and throws UnsupportedOperationException if QuestionArgs is neither.
 */
package question.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.QuestionArgs
import java.io.Serializable

public class QuestionFtdFailFragmentDirections private constructor() {
  private data class ActionQuestionFtdFailFragmentToQuestionFtdFragment(
    val questionArgs: QuestionArgs,
  ) : NavDirections {
    /**
     * Only questionArgs is forwarded; the isLastQuestionInLevelOrAllSolved flag that the fail
     * destination received is not passed on.
     */
    override val actionId: Int = R.id.action_questionFtdFailFragment_to_questionFtdFragment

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
        return result
      }
  }

  public companion object {
    public fun actionQuestionFtdFailFragmentToQuestionFtdFragment(questionArgs: QuestionArgs):
        NavDirections = ActionQuestionFtdFailFragmentToQuestionFtdFragment(questionArgs)
  }
}
