package app.lifecycle.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Responsible for creating [VM] while using [ViewModelFactory].
 *
 * @param clazz a target ViewModel class
 * @param initializer a lambda that takes [ViewModelExtras] and provides
 * an instance of a ViewModel
 */
class ViewModelInitializer<VM: ViewModel>(
    val clazz: Class<VM>,
    val initializer: (ViewModelExtras) -> VM
)
