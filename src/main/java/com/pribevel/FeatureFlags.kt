package com.pribevel

/**
 * Build switches. The debug ones (long clicks that open locked items, the fake purchase toggle) are
 * off in this build.
 */
object FeatureFlags {

    const val FAKE_IAB_ENABLED = false

    fun isFeatureEnabled(): Boolean = false

    fun isTopicLongClickEnabled(): Boolean = false

    fun isLoggingEnabled(): Boolean = true
}
