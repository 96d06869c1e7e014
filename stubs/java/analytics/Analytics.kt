package analytics

import app.util.AppLogger

/**
 * Stand-in for Firebase Analytics, which is not served here: each event and user property is
 * recorded in the app's log through AppLogger instead of being sent.
 */
object Analytics {

    fun logEvent(name: String, params: Map<String, Any> = emptyMap()) {
        AppLogger.logDebug("Analytics event: $name $params")
    }

    fun setUserProperty(name: String, value: String) {
        AppLogger.logDebug("Analytics user property: $name = $value")
    }
}
