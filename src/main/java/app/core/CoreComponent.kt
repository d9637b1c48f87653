package app.core

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.savedstate.SavedStateRegistry
import androidx.viewbinding.ViewBinding
import app.mvi.MviIntent
import app.mvi.ViewState
import au.BindingMviView
import io.reactivex.Observable

/**
 * Base of the view-binding screens of an MVI cycle. The host inflates the binding with
 * [getInflater] and hands it to [bindView]; each view state then goes to [render] together with
 * the state saved under [savedStateKey] before the screen was recreated (only on the first render
 * after it), and [intents] merges the streams of [createObservables]. It is the
 * [BindingMviView] of its screen's cycle.
 */
abstract class CoreComponent(
    private val savedStateRegistry: SavedStateRegistry,
    private val savedStateKey: String,
    private val exceptionHandler: (Throwable) -> Unit
) : BindingMviView() {
    private var viewBinding: ViewBinding? = null

    private var restoredState: Bundle? = null

    abstract fun getInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding

    override val bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
        get() = getInflater()

    abstract fun render(viewState: ViewState, bundle: Bundle?)

    abstract fun createObservables(): List<Observable<out MviIntent>>

    /**
     * Throws IllegalStateException before [bindView].
     */
    fun binding(): ViewBinding = checkNotNull(viewBinding) { "${this::class.java.name} has no view yet." }

    override fun bindView(binding: ViewBinding) {
        viewBinding = binding
        restoredState = savedStateRegistry.consumeRestoredStateForKey(savedStateKey)
        // A key may hold one provider only; a view bound again replaces the one of its old view.
        savedStateRegistry.unregisterSavedStateProvider(savedStateKey)
        savedStateRegistry.registerSavedStateProvider(savedStateKey) { saveState() }
        onViewCreated()
    }

    /**
     * Runs once the binding is set; subclasses set up their views here.
     */
    open fun onViewCreated() {
    }

    override fun render(viewState: ViewState) {
        val state = restoredState
        restoredState = null
        try {
            render(viewState, state)
            state?.getSparseParcelableArray<Parcelable>(VIEW_HIERARCHY_STATE)
                ?.let { binding().root.restoreHierarchyState(it) }
        } catch (error: Exception) {
            exceptionHandler(error)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun intents(): Observable<MviIntent> =
        Observable.merge(createObservables() as List<Observable<MviIntent>>)

    override fun stop() {
        savedStateRegistry.unregisterSavedStateProvider(savedStateKey)
    }

    private fun saveState(): Bundle = Bundle().apply {
        viewBinding?.let {
            val container = SparseArray<Parcelable>()
            it.root.saveHierarchyState(container)
            putSparseParcelableArray(VIEW_HIERARCHY_STATE, container)
        }
    }

    private companion object {
        const val VIEW_HIERARCHY_STATE = "view_hierarchy_state"
    }
}
