/*
 * Creates Handlers for a Looper, asynchronous on request, and at class load wraps one on the main
 * looper as a coroutine dispatcher, leaving it null if anything throws.
 */
@file:JvmName("MainDispatcherLoader")

package app.coroutines.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

@Volatile
private var choreographer: Choreographer? = null

fun createHandler(looper: Looper, async: Boolean): Handler {
    if (!async) {
        return Handler(looper)
    }
    // From API 28 the static createAsync factory is looked up by reflection and called with a null
    // receiver.
    if (Build.VERSION.SDK_INT >= 28) {
        val method = Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        )
        return method.invoke(null, looper) as Handler
    }
    // Older versions try the three-argument constructor with async set to true; if it is absent, a
    // plain synchronous Handler is returned.
    return try {
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java, Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType
        ).newInstance(looper, null, true)
    } catch (ignored: NoSuchMethodException) {
        Handler(looper)
    }
}

@JvmField
internal val mainDispatcher: kotlinx.coroutines.android.HandlerDispatcher? = try {
    createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
} catch (e: Throwable) {
    null
}
