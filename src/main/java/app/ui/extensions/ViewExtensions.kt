package app.ui.extensions

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.common.ClickGuard
import app.util.AppLogger

/**
 * Debounced Version of the setOnClickListener
 */
fun View.setOnDebouncedClickListener(debounce: Long = 150, action: () -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {

            // ClickGuard.lastClickTime is shared by every listener made here, so a click on one
            // view also blocks clicks on others within the window.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // If it's too soon since the last click, ignore this click
            if ((elapsedRealtime - ClickGuard.lastClickTime) < debounce) {
                return
            }

            action.invoke()

            // Stamped after the action runs, so the window starts when the action finishes.
            ClickGuard.lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

//Similar to onClickListener but triggers the listener also when the user presses-Holds the button.
fun View.setOnDebouncedTouchListener(debounce: Long = 150, action: (View?, MotionEvent?) -> Unit) {
    setOnTouchListener(object : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            AppLogger.logDebug("Touch -> Action: ${event?.action}")
            // Only ACTION_UP can be dropped; down, move and cancel events always reach the action.
            when (event?.action) {
                MotionEvent.ACTION_UP -> {
                    //Only the "Up" event is debounced
                    val elapsedRealtime = SystemClock.elapsedRealtime()

                    //If it's too soon since the last click, ignore this click
                    if ((elapsedRealtime - ClickGuard.lastClickTime) < debounce) return true
                }
            }
            action(v, event)
            // Only an ACTION_UP that reached the action restarts the window, so a press does not
            // block its own release.
            if (event?.action == MotionEvent.ACTION_UP) ClickGuard.lastClickTime = SystemClock.elapsedRealtime()
            // Always consumes the event, so the view's click listener never fires.
            return true
        }
    })
}

fun View.hide(){
    visibility = View.GONE
}

// Hides the view and shows it again
fun View.refresh(){
    visibility = View.GONE
    visibility = View.VISIBLE
}

// Ignores further clicks on this view for delayMillis
fun View.preventDoubleClick(delayMillis: Long) {
    isEnabled = false
    postDelayed({ isEnabled = true }, delayMillis)
}
