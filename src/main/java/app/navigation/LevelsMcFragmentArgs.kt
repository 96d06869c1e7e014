/*
 * Reads the QuestionArgs for the multiple-choice levels screen out of a Bundle under the key
 * "questionArgs". A missing key, a stored null, or a QuestionArgs type that is neither Parcelable
 * nor Serializable each raise an exception instead of producing an object.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pribevel.dataClasses.QuestionArgs
import java.io.Serializable

data class LevelsMcFragmentArgs(
        val questionArgs: QuestionArgs,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): LevelsMcFragmentArgs {
            bundle.classLoader = LevelsMcFragmentArgs::class.java.classLoader
            val __questionArgs : QuestionArgs?
            if (bundle.containsKey("questionArgs")) {
                // This checks the declared class rather than the value, so one QuestionArgs
                // definition passes or fails every time.
                if (Parcelable::class.java.isAssignableFrom(QuestionArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(QuestionArgs::class.java)) {
                    // The nullable cast lets a stored null through to the check below, which turns
                    // it into IllegalArgumentException.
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
            return LevelsMcFragmentArgs(__questionArgs)
        }
    }
}
