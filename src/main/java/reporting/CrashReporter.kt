package reporting

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Tags crash reports with the current question database.
 */
class CrashReporter private constructor() {

    fun setDbTypeCode(dbTypeCode: String) {
        FirebaseCrashlytics.getInstance().setCustomKey("dbTypeCode", dbTypeCode)
    }

    companion object {
        val instance = CrashReporter()
    }
}
