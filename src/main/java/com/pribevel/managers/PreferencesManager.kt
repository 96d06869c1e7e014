package com.pribevel.managers

import android.content.Context

/**
 * The app's settings and progress values in one SharedPreferences file, read and written by key
 * with the type of the default or value given.
 */
class PreferencesManager(context: Context) {

    private val preferences = context.getSharedPreferences("pribevel_preferences", Context.MODE_PRIVATE)

    // Earlier versions kept the same keys in the default preferences file
    private val legacyPreferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    val isMigrationRequired: Boolean
        get() = legacyPreferences.all.isNotEmpty()

    /**
     * Moves one value of the earlier versions here; false once none is left.
     */
    fun migrateNext(): Boolean {
        val (key, value) = legacyPreferences.all.entries.firstOrNull() ?: return false
        put(key, value)
        legacyPreferences.edit().remove(key).commit()
        return true
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T = when (default) {
        is Int -> preferences.getInt(key, default)
        is Long -> preferences.getLong(key, default)
        is Float -> preferences.getFloat(key, default)
        is Boolean -> preferences.getBoolean(key, default)
        else -> preferences.getString(key, default as String?)
    } as T

    fun <T> put(key: String, value: T) {
        val editor = preferences.edit()
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value as String?)
        }
        editor.apply()
    }
}
