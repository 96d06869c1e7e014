package app.lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A [ViewModelProvider.Factory] that creates [ViewModel] instances with the given
 * [ViewModelInitializer]s.
 */
class ViewModelFactory(vararg initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {

    private val initializers = initializers

    /**
     * Creates a new instance of the given [Class].
     *
     * @param modelClass a `Class` whose instance is requested
     * @param extras an instance of [ViewModelExtras]
     * @return a newly created ViewModel @throws IllegalArgumentException if no initializer is set
     * for given [modelClass]
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> create(modelClass: Class<T>, extras: ViewModelExtras): T {
        var viewModel: T? = null
        // Every matching initializer is invoked; the last match wins.
        initializers.forEach {
            // Matching uses exact Class equality, so a subclass or superclass of modelClass never
            // matches.
            if (it.clazz == modelClass) {
                viewModel = it.initializer.invoke(extras) as? T
            }
        }
        // A null here means no initializer matched, because initializers return a non-null VM.
        return viewModel ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
