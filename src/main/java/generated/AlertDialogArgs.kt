/*
 * Carries the alert dialog's navigation arguments: toBundle writes all seven properties under
 * their own names, and fromBundle reads them back, demanding id and falling back to the
 * constructor's defaults for other absent keys, so a bundle from toBundle rebuilds equal args.
 */
package generated

import android.os.Bundle
import androidx.navigation.NavArgs
import com.pribevel.enums.EAlertDialogType

public data class AlertDialogArgs(
  public val id: EAlertDialogType,
  public val title: String? = null,
  public val message: String? = null,
  public val positiveText: String? = null,
  public val negativeText: String? = null,
  public val iconRes: Int = 0,
  public val cancelable: Boolean = true,
) : NavArgs {
  /** The arguments as navigation hands them to the dialog (navigate(R.id.alertDialogFragment, args.toBundle())). */
  public fun toBundle(): Bundle = Bundle().apply {
    // The enum id goes in as a Serializable, so fromBundle reads it with get() and casts it.
    putSerializable("id", id)
    putString("title", title)
    putString("message", message)
    putString("positiveText", positiveText)
    putString("negativeText", negativeText)
    putInt("iconRes", iconRes)
    putBoolean("cancelable", cancelable)
  }

  public companion object {
    @JvmStatic
    @SuppressWarnings("CyclomaticComplexMethod", "DEPRECATION")
    public fun fromBundle(bundle: Bundle): AlertDialogArgs {
      // The class loader lets the bundle deserialize the EAlertDialogType value when the bundle
      // was restored from a parcel.
      bundle.setClassLoader(AlertDialogArgs::class.java.classLoader)
      val __id : EAlertDialogType?
      if (bundle.containsKey("id")) {
        // An id present as null throws here, and an absent id throws below, since id has no
        // default.
        __id = bundle.get("id") as EAlertDialogType?
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      // The texts are nullable and default to null; a missing icon is 0 and the dialog is
      // cancelable unless told otherwise.
      val __iconRes : Int = if (bundle.containsKey("iconRes")) bundle.getInt("iconRes") else 0
      val __cancelable : Boolean =
          if (bundle.containsKey("cancelable")) bundle.getBoolean("cancelable") else true
      // getString returns null for absent text keys, matching the texts' null defaults.
      return AlertDialogArgs(__id, bundle.getString("title"), bundle.getString("message"),
          bundle.getString("positiveText"), bundle.getString("negativeText"), __iconRes,
          __cancelable)
    }
  }
}
