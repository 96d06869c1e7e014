package app.lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * DSL like builder for [ViewModelFactory]. Simply call `addInitializer` providing a `modelClass`
 * and the initializer block. Then create an instance of [ViewModelFactory] by calling [build]
 * method
 *
 * Example usage of this builder is as follows:
 * ```
 * ViewModelFactoryBuilder().apply {
 *     addInitializer(BookmarkViewModel::class) {
 *         BookmarkViewModel(myRepository)
 *     }
 * }.build()
 * ```
 */
class ViewModelFactoryBuilder {
    /**
     * Insertion order is kept, so when a class is added twice, the later initializer wins in the
     * factory.
     */
    private val initializers = mutableListOf<ViewModelInitializer<*>>()

    /**
     * Builds an instance of [ViewModelProvider.Factory]
     */
    fun build(): ViewModelProvider.Factory = ViewModelFactory(*initializers.toTypedArray())

    /**
     * Add a [ViewModel] initializer to this factory.
     *
     * @param clazz a target ViewModel class
     * @param initializer a lambda that takes initialization parameters and returns an instance
     * of a ViewModel
     */
    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (ViewModelExtras) -> T) {
        // Stores the Java Class because the factory compares classes exactly; build copies the
        // list, so later additions miss factories already built.
        initializers.add(ViewModelInitializer(clazz.java, initializer))
    }
}
