/*
 * Unpacks the four values a finish destination receives, a QuestionArgs, a solving time and two
 * flags, from a Bundle into one typed holder. Keys are read one by one in declaration order, and
 * the first missing key or null QuestionArgs stops the read with an exception, so no holder is
 * built from partial input.
 */
package question.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pribevel.dataClasses.QuestionArgs
import java.io.Serializable

public data class QuestionFtdFinishFragmentArgs(
  public val questionArgs: QuestionArgs,
  public val solvingTime: Long,
  public val isLastQuestionInLevelOrAllSolved: Boolean,
  public val shouldShowBonusAdButton: Boolean,
) : NavArgs {
  public companion object {
    @JvmStatic
    @SuppressWarnings("CyclomaticComplexMethod", "DEPRECATION")
    public fun fromBundle(bundle: Bundle): QuestionFtdFinishFragmentArgs {
      bundle.setClassLoader(QuestionFtdFinishFragmentArgs::class.java.classLoader)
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
      val __solvingTime : Long
      // containsKey is checked first because getLong returns 0 for an absent key, which would be
      // indistinguishable from a real zero solving time.
      if (bundle.containsKey("solvingTime")) {
        __solvingTime = bundle.getLong("solvingTime")
      } else {
        throw IllegalArgumentException("Required argument \"solvingTime\" is missing and does not have an android:defaultValue")
      }
      val __isLastQuestionInLevelOrAllSolved : Boolean
      // The same presence check applies to both flags, since getBoolean yields false when a key is
      // absent and that default would pass silently.
      if (bundle.containsKey("isLastQuestionInLevelOrAllSolved")) {
        __isLastQuestionInLevelOrAllSolved = bundle.getBoolean("isLastQuestionInLevelOrAllSolved")
      } else {
        throw IllegalArgumentException("Required argument \"isLastQuestionInLevelOrAllSolved\" is missing and does not have an android:defaultValue")
      }
      val __shouldShowBonusAdButton : Boolean
      if (bundle.containsKey("shouldShowBonusAdButton")) {
        __shouldShowBonusAdButton = bundle.getBoolean("shouldShowBonusAdButton")
      } else {
        throw IllegalArgumentException("Required argument \"shouldShowBonusAdButton\" is missing and does not have an android:defaultValue")
      }
      // Arguments go to the constructor in its declared order; swapping the two Boolean flags
      // would still compile.
      return QuestionFtdFinishFragmentArgs(__questionArgs, __solvingTime, __isLastQuestionInLevelOrAllSolved, __shouldShowBonusAdButton)
    }
  }
}
