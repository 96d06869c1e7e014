/*
 * Navigation helpers that act only when the nav controller's current destination matches the given
 * fragment id, so a fragment that is no longer on top cannot start another navigation. Both
 * navigate variants check this first, then catch any exception and log its message.
 * setNavigationResult passes a value back by writing it into the previous back stack entry's saved
 * state.
 */
package app.ui.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import app.util.AppLogger

fun Fragment.isCurrentFragment(
    currentFragmentId: Int,
) : Boolean {

    // A null current destination also counts as a mismatch, so this returns false.
    return  if (findNavController().currentDestination?.id != currentFragmentId) {

        AppLogger.logDebug("FragmentExtensions -> May not navigate: current destination is not the current fragment.")
        false
    } else {
        true
    }
}

// Extension function to safely navigate from the current fragment
fun Fragment.navigateSafe(actionId: Int, currentFragmentId: Int, args: Bundle? = null, navOptions: NavOptions? = null, navigatorExtras: Navigator.Extras? = null) {
    try {
        if (isCurrentFragment(currentFragmentId)) {
            findNavController().navigate(actionId, args, navOptions, navigatorExtras)
        }
    } catch (e: Exception) {
        AppLogger.logDebug("NAVIGATE SAFE ERROR: ${e.message}")
    }
}

fun Fragment.navigateSafeWithDirections(directions: NavDirections, currentFragmentId: Int, navOptions: NavOptions? = null) {
    try {
        if (isCurrentFragment(currentFragmentId)) {
            AppLogger.logDebug("Navigate Safe - > may navigate OK")
            findNavController().navigate(directions, navOptions)
        } else {
            AppLogger.logDebug("Navigate Safe - > may navigate ERROR!!!")
        }

    } catch (e: Exception) {
        AppLogger.logDebug("NAVIGATE SAFE ERROR: ${e.message}")
    }
}

fun <T> Fragment.setNavigationResult(result: T, key: String) {
    // Does nothing when there is no previous back stack entry.
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
}
