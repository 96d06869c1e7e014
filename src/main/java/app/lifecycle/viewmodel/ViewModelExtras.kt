package app.lifecycle.viewmodel

/**
 * Extras passed to a [ViewModelFactory] and handed to its initializers when creating a new
 * instance of [ViewModel][androidx.lifecycle.ViewModel].
 */
abstract class ViewModelExtras {

    abstract operator fun <T> get(key: ExtrasKey<T>): T?

    /**
     * Interface to use as keys for [ViewModelExtras].
     *
     * The type parameter is the type of the value stored under the key.
     */
    interface ExtrasKey<T>

    /** Empty [ViewModelExtras] implementation */
    object EmptyExtras : ViewModelExtras() {
        override fun <T> get(key: ExtrasKey<T>): T? = null
    }


    /**
     * MutableExtras copies this map from another instance; get here is abstract and never reads
     * it.
     */
    internal val values: MutableMap<ExtrasKey<*>, Any?> = mutableMapOf()
}
