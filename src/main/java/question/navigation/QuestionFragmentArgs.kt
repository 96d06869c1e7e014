/*
 * Rebuilds the one required QuestionArgs argument for a destination from a Bundle, reading it
 * under the key "questionArgs", the same key the self action in QuestionFragmentDirections writes.
 * fromBundle checks that the key is present, that the class is Parcelable or Serializable, and
 * that the value is non-null, and throws on any failure before it builds the args object.
 */
package question.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pribevel.dataClasses.QuestionArgs
import java.io.Serializable

public data class QuestionFragmentArgs(
  public val questionArgs: QuestionArgs,
) : NavArgs {
  public companion object {
    @JvmStatic
    @SuppressWarnings("CyclomaticComplexMethod", "DEPRECATION")
    public fun fromBundle(bundle: Bundle): QuestionFragmentArgs {
      // The class loader is set before any read so the Bundle can unparcel QuestionArgs with the
      // app's classes; reading first could fail to resolve the class.
      bundle.setClassLoader(QuestionFragmentArgs::class.java.classLoader)
      val __questionArgs : QuestionArgs?
      if (bundle.containsKey("questionArgs")) {
        if (Parcelable::class.java.isAssignableFrom(QuestionArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(QuestionArgs::class.java)) {
          // The type test looks at the class, not the value, so it gives the same answer on every
          // call; the nullable cast lets a stored null through to the check below.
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
      return QuestionFragmentArgs(__questionArgs)
    }
  }
}
