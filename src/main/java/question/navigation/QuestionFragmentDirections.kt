/*
 * Builds the navigation request that reopens the question destination on itself with a new
 * QuestionArgs. The companion factory wraps the argument in a private NavDirections whose actionId
 * names the self action and whose arguments getter packs the value into a fresh Bundle on each
 * read.
 */
package question.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pribevel.celebquiz.R
import com.pribevel.dataClasses.QuestionArgs
import java.io.Serializable

public class QuestionFragmentDirections private constructor() {
  private data class ActionQuestionFragmentSelf(
    val questionArgs: QuestionArgs,
  ) : NavDirections {
    override val actionId: Int = R.id.action_questionFragment_self

    override val arguments: Bundle
      @SuppressWarnings("CyclomaticComplexMethod")
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable, so a class that implements both is stored with
        // putParcelable; the unchecked cast relies on this class-level test.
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
    public fun actionQuestionFragmentSelf(questionArgs: QuestionArgs): NavDirections =
        ActionQuestionFragmentSelf(questionArgs)
  }
}
