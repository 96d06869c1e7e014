/*
 * Keeps four play counters in a preferences DataStore file. Every getter and setter suspends: a
 * getter reads one snapshot, and a setter writes in one edit transaction. A counter never written
 * reads as zero.
 */
package com.pribevel.managers

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.first

/**
 * The play counters (solved questions, interstitials, rewarded videos, the ad cycle's solved
 * questions), kept in a DataStore.
 */
class DataStoreManager(context: Context) {

    /**
     * DataStore allows one active instance per file in a process, so a second manager open on the
     * same file at the same time fails.
     */
    private val dataStore = PreferenceDataStoreFactory.create {
        context.preferencesDataStoreFile("pribevel_counters")
    }

    private val solvedQuestionsCounter = intPreferencesKey("solvedQuestionsCounter")
    private val interstitialCounter = intPreferencesKey("interstitialCounter")
    private val rewardedCounter = intPreferencesKey("rewardedCounter")
    /**
     * This counter uses a Long key and is read and written only as Long.
     */
    private val adCycleSolvedQuestionsCounter = longPreferencesKey("adCycleSolvedQuestionsCounter")

    /**
     * first() takes the current snapshot once, and a missing key gives the default.
     */
    private suspend fun <T> read(key: Preferences.Key<T>, default: T): T = dataStore.data.first()[key] ?: default

    /**
     * edit applies the change atomically and suspends until it is written.
     */
    private suspend fun <T> write(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    suspend fun getSolvedQuestionsCounter(): Int = read(solvedQuestionsCounter, 0)

    suspend fun setSolvedQuestionsCounter(value: Int) = write(solvedQuestionsCounter, value)

    suspend fun getInterstitialCounter(): Int = read(interstitialCounter, 0)

    suspend fun setInterstitialCounter(value: Int) = write(interstitialCounter, value)

    suspend fun getRewardedCounter(): Int = read(rewardedCounter, 0)

    suspend fun setRewardedCounter(value: Int) = write(rewardedCounter, value)

    suspend fun getAdCycleSolvedQuestionsCounter(): Long = read(adCycleSolvedQuestionsCounter, 0L)

    suspend fun setAdCycleSolvedQuestionsCounter(value: Long) = write(adCycleSolvedQuestionsCounter, value)
}
