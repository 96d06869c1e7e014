/*
 * Helpers that hand an event to a shared flow or a channel from a new coroutine in the given
 * scope, after an optional delay, so that callers do not have to suspend.
 */
package app.ui.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

fun <T> CoroutineScope.launchSharedFlowEvent(
    mutableSharedFlow: MutableSharedFlow<T>,
    event: T,
    delayMillis : Long = 0,
) {
    this.launch(Dispatchers.Main) {
        delay(delayMillis)
        mutableSharedFlow.emit(event)
    }
}

fun <T> CoroutineScope.sendChannelEvent(eventChannel: Channel<T>,
                                        event: T,
                                        delayMillis: Long = 0,) {
    this.launch {
        delay(delayMillis)
        eventChannel.send(event)
    }
}

fun <T> sendChannelEvent(scope: CoroutineScope, eventChannel: Channel<T>, event: T) =
    scope.sendChannelEvent(eventChannel, event)
