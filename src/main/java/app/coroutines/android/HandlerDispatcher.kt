/*
 * Sealed base class for main coroutine dispatchers that also implement Delay.
 */
package app.coroutines.android

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
internal sealed class HandlerDispatcher : MainCoroutineDispatcher(), Delay
