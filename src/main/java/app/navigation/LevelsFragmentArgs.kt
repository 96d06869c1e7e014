/*
 * Recovers the levels screen's single QuestionArgs value from a Bundle stored under
 * "questionArgs". It throws if the key is missing, if the stored value is null, or if QuestionArgs
 * is neither Parcelable nor Serializable.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pribevel.dataClasses.QuestionArgs
import java.io.Serializable

data class LevelsFragmentArgs(
        val questionArgs: QuestionArgs,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): LevelsFragmentArgs {
            bundle.classLoader = LevelsFragmentArgs::class.java.classLoader
            val __questionArgs : QuestionArgs?
            if (bundle.containsKey("questionArgs")) {
                // The test is on the QuestionArgs class, not on the stored value, so it gives the
                // same answer on every call.
                if (Parcelable::class.java.isAssignableFrom(QuestionArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(QuestionArgs::class.java)) {
                    // Cast to a nullable type so that a stored null reaches the explicit check
                    // below rather than failing in the cast.
                    __questionArgs = bundle.get("questionArgs") as QuestionArgs?
                } else {
                    throw UnsupportedOperationException(QuestionArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The property is non-null, so a key that is present but holds null is rejected
                // here.
                if (__questionArgs == null) {
                    throw IllegalArgumentException("Argument \"questionArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
              throw IllegalArgumentException("Required argument \"questionArgs\" is missing and does not have an android:defaultValue")
            }
            return LevelsFragmentArgs(__questionArgs)
        }
    }
}
