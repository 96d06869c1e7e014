/*
 * Reads the arguments of the Mc question destination: a required QuestionArgs and an optional
 * shouldShowInterstitial flag that defaults to false. fromBundle gives questionArgs the same
 * presence, type and null checks as the other args classes, then reads the flag only when its key
 * exists.
 */
package question.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pribevel.dataClasses.QuestionArgs
import java.io.Serializable

public data class QuestionMcFragmentArgs(
  public val questionArgs: QuestionArgs,
  public val shouldShowInterstitial: Boolean = false,
) : NavArgs {
  public companion object {
    @JvmStatic
    @SuppressWarnings("CyclomaticComplexMethod", "DEPRECATION")
    public fun fromBundle(bundle: Bundle): QuestionMcFragmentArgs {
      bundle.setClassLoader(QuestionMcFragmentArgs::class.java.classLoader)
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
      val __shouldShowInterstitial : Boolean
      // Unlike questionArgs, a missing flag is not an error. For example, a Bundle holding only
      // questionArgs yields shouldShowInterstitial = false, matching the constructor default.
      if (bundle.containsKey("shouldShowInterstitial")) {
        __shouldShowInterstitial = bundle.getBoolean("shouldShowInterstitial")
      } else {
        __shouldShowInterstitial = false
      }
      return QuestionMcFragmentArgs(__questionArgs, __shouldShowInterstitial)
    }
  }
}
