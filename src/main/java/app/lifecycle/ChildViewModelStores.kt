package app.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A store owner of its own for [key] beneath [parent]: the child store is kept in the parent's
 * store, so it lives as long as the parent's and is cleared with it; the same key gives the same
 * store again.
 */
fun childViewModelStoreOwner(parent: ViewModelStoreOwner, key: String): ViewModelStoreOwner {
    val stores = ViewModelProvider(
        parent.viewModelStore,
        viewmodelfactory.ViewModelFactoryBuilder().add(ChildViewModelStores::class.java) { ChildViewModelStores() }.build()
    ).get(ChildViewModelStores::class.java)
    val store = stores.storeFor(key)
    return object : ViewModelStoreOwner {
        override val viewModelStore: ViewModelStore get() = store
    }
}

/**
 * The child stores of one parent store, by key.
 */
internal class ChildViewModelStores : ViewModel() {

    private val stores = HashMap<String, ViewModelStore>()

    fun storeFor(key: String): ViewModelStore = stores.getOrPut(key) { ViewModelStore() }

    override fun onCleared() {
        stores.values.forEach { it.clear() }
        stores.clear()
    }
}
