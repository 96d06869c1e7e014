/*
 * Writes messages to Logcat when the logging flag is on, and to Crashlytics; errors always reach
 * Crashlytics, debug messages only on request.
 */
package app.util

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import com.pribevel.FeatureFlags

object AppLogger {

    private const val TAG = "AppLog"

    fun logError(error: Throwable, log: String) {
        if (FeatureFlags.isLoggingEnabled()) Log.e(TAG, log, error)
        FirebaseCrashlytics.getInstance().log(log)
        FirebaseCrashlytics.getInstance().recordException(error)
    }

    fun logDebug(log: String, sendToFirebase: Boolean = false) {
        if (FeatureFlags.isLoggingEnabled()) Log.d(TAG, log)
        if (sendToFirebase) FirebaseCrashlytics.getInstance().log(log)
    }

    /**
     * Never reaches Crashlytics, since sendToFirebase keeps its false default.
     */
    fun log(log: String) = logDebug(log)
}
