package viewmodelfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds a ViewModelProvider.Factory from one creator per view model class. The factory creates
 * only the classes registered; asking it for another throws IllegalArgumentException.
 */
class ViewModelFactoryBuilder {

    private val creators = LinkedHashMap<Class<out ViewModel>, () -> ViewModel>()

    fun <T : ViewModel> register(modelClass: Class<T>, creator: () -> T): ViewModelFactoryBuilder {
        creators[modelClass] = creator
        return this
    }

    fun <T : ViewModel> addInitializer(modelClass: Class<T>, creator: () -> T): ViewModelFactoryBuilder =
        register(modelClass, creator)

    fun <T : ViewModel> add(modelClass: Class<T>, creator: () -> T): ViewModelFactoryBuilder =
        register(modelClass, creator)

    fun build(): ViewModelProvider.Factory {
        val registered = creators.toMap()
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val creator = requireNotNull(registered[modelClass]) { "no view model registered for $modelClass" }
                return modelClass.cast(creator())!!
            }
        }
    }
}
