/*
 * Reads the two required arguments of the fail destination from a Bundle: a QuestionArgs and a
 * Boolean flag. fromBundle validates questionArgs first and throws if it is absent, of an
 * unsupported type or null, then requires the flag key. A Bundle missing both therefore reports
 * the questionArgs error. The keys match what the fail action in QuestionFtdFragmentDirections
 * writes.
 */
package question.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pribevel.dataClasses.QuestionArgs
import java.io.Serializable

public data class QuestionFtdFailFragmentArgs(
  public val questionArgs: QuestionArgs,
  public val isLastQuestionInLevelOrAllSolved: Boolean,
) : NavArgs {
  public companion object {
    @JvmStatic
    @SuppressWarnings("CyclomaticComplexMethod", "DEPRECATION")
    public fun fromBundle(bundle: Bundle): QuestionFtdFailFragmentArgs {
      bundle.setClassLoader(QuestionFtdFailFragmentArgs::class.java.classLoader)
      val __questionArgs : QuestionArgs?
      if (bundle.containsKey("questionArgs")) {
        if (Parcelable::class.java.isAssignableFrom(QuestionArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(QuestionArgs::class.java)) {
          __questionArgs = bundle.get("questionArgs") as QuestionArgs?
        } else {
          throw UnsupportedOperationException(QuestionArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__questionArgs == null) {
          throw IllegalArgumentException("Argument \"questionArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"questionArgs\" is missing and does not have an android:defaultValue")
      }
      val __isLastQuestionInLevelOrAllSolved : Boolean
      // containsKey is checked first because getBoolean returns false for an absent key, which
      // would hide a missing argument behind a real-looking false value.
      if (bundle.containsKey("isLastQuestionInLevelOrAllSolved")) {
        __isLastQuestionInLevelOrAllSolved = bundle.getBoolean("isLastQuestionInLevelOrAllSolved")
      } else {
        throw IllegalArgumentException("Required argument \"isLastQuestionInLevelOrAllSolved\" is missing and does not have an android:defaultValue")
      }
      return QuestionFtdFailFragmentArgs(__questionArgs, __isLastQuestionInLevelOrAllSolved)
    }
  }
}
