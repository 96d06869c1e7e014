/*
 * Rebuilds a typed holder of one required QuestionArgs from the Bundle given to a destination;
 * each failure to find a usable value ends in an exception, never in a default.
 */
package question.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pribevel.dataClasses.QuestionArgs
import java.io.Serializable

public data class QuestionFtdFragmentArgs(
  public val questionArgs: QuestionArgs,
) : NavArgs {
  public companion object {
    @JvmStatic
    @SuppressWarnings("CyclomaticComplexMethod", "DEPRECATION")
    public fun fromBundle(bundle: Bundle): QuestionFtdFragmentArgs {
      // Needed before bundle.get so the Bundle unparcels QuestionArgs with a loader that knows
      // this app's classes.
      bundle.setClassLoader(QuestionFtdFragmentArgs::class.java.classLoader)
      val __questionArgs : QuestionArgs?
      if (bundle.containsKey("questionArgs")) {
        if (Parcelable::class.java.isAssignableFrom(QuestionArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(QuestionArgs::class.java)) {
          __questionArgs = bundle.get("questionArgs") as QuestionArgs?
        } else {
          throw UnsupportedOperationException(QuestionArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // An explicit null under the key is refused as well, keeping the non-null property true.
        if (__questionArgs == null) {
          throw IllegalArgumentException("Argument \"questionArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"questionArgs\" is missing and does not have an android:defaultValue")
      }
      return QuestionFtdFragmentArgs(__questionArgs)
    }
  }
}
