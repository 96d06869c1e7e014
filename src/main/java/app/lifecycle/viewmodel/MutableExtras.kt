package app.lifecycle.viewmodel

import app.lifecycle.viewmodel.ViewModelExtras.ExtrasKey

/**
 * Default [Map] based implementation of [ViewModelExtras]
 */
class MutableExtras(
    initialExtras: ViewModelExtras = ViewModelExtras.EmptyExtras
) : ViewModelExtras() {

    /**
     * Entries are copied at construction, so later changes to initialExtras are not seen here.
     */
    init {
        values.putAll(initialExtras.values)
    }

    /**
     * Associates the given key with the given value.
     */
    public operator fun <T> set(key: ExtrasKey<T>, t: T) {
        values[key] = t
    }

    /**
     * Returns the value associated with the given key, or null
     * if no value is associated with the key
     */
    public override operator fun <T> get(key: ExtrasKey<T>): T? {
        // T is erased, so this cast checks nothing; a stored null and a missing key both give
        // null.
        @Suppress("UNCHECKED_CAST")
        return values[key] as? T
    }
}
