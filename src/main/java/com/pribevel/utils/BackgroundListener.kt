package com.pribevel.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.util.AppLogger

/**
 * Tracks foreground state from process lifecycle events; the flag only changes once this is
 * registered as an observer.
 */
object BackgroundListener : LifecycleObserver {

    /**
     * Starts true, so the app counts as background until ON_START or ON_RESUME arrives.
     */
    private var inBackground = true

    //Whether the app is in background or not
    val isBackground: Boolean
        get() {
            // Before the process lifecycle reaches CREATED, the flag is ignored and background is
            // reported.
            if (!isLifecycleAtLeastCreated) {
                return true
            }
            return inBackground
        }

    //Return true if the current app state is at least created
    //@return boolean
    private val isLifecycleAtLeastCreated: Boolean
        get() = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    internal fun onMoveToOnPause() {
        AppLogger.logDebug("BackgroundListener: onMoveToOnPause--> App in Background")
        inBackground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onMoveToOnResume() {
        AppLogger.logDebug("BackgroundListener: onMoveToOnResume--> App in Front")
        inBackground = false
    }

    /**
     * START and RESUME both mean foreground, and PAUSE and STOP both mean background, so the flag
     * flips on the earliest event of each pair.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToOnStart() {
        AppLogger.logDebug("BackgroundListener: onMoveToOnStart--> App in Front")
        inBackground = false
    }

    //This method will be triggered only when the application is moved to the background
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToOnStop() {
        AppLogger.logDebug("BackgroundListener: onMoveToOnStop--> App in Background")
        inBackground = true
    }
}
