package app.common

/**
 * The time of the last accepted debounced click, shared by all views.
 */
object ClickGuard {
    var lastClickTime: Long = 0L
}
