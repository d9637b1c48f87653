package layout

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.zalratia.ZalraTiaDependencies

/**
 * Keeps the layout dependencies of the home tabs, one set per layout address, in the activity's
 * view model store, so a tab shown again gets the dependencies it was built with.
 */
class LayoutViewModel : ViewModel() {

    private val dependenciesByUrl = mutableMapOf<String, ZalraTiaDependencies>()

    /**
     * The dependencies of the layout at [url]; [create] builds them the first time. They hold the
     * activity, so they are dropped when [lifecycle] is destroyed, and the next call builds them
     * again for the new owner.
     */
    fun layoutDependencies(url: String, lifecycle: Lifecycle, create: () -> Any): ZalraTiaDependencies {
        dependenciesByUrl[url]?.let { return it }
        val dependencies = create() as ZalraTiaDependencies
        dependenciesByUrl[url] = dependencies
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                dependenciesByUrl.remove(url, dependencies)
            }
        })
        return dependencies
    }

    override fun onCleared() {
        dependenciesByUrl.clear()
    }
}
