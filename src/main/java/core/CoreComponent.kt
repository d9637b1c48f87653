package core

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.savedstate.SavedStateRegistry
import androidx.viewbinding.ViewBinding
import app.mvi.MviIntent
import app.mvi.MviView
import app.mvi.ViewState
import au.BindingMviView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Base of the view-binding screens of an MVI cycle, typed by the binding [B] and the view state
 * [S] (the typed form of app.core.CoreComponent). The host inflates [inflater] into the parent it
 * passes and hands the binding to [bindView]; [onAttach] then runs once. Each view state goes to
 * [render] together with the state saved under [savedStateKey] before the screen was recreated
 * (only on the first render after it), and what the screen [dispatch]es, with the intents of its
 * [childComponents] that are MVI views, is what the cycle receives.
 */
abstract class CoreComponent<B : ViewBinding, S>(
    private val savedStateRegistry: SavedStateRegistry,
    private val savedStateKey: String,
    private val exceptionHandler: (Throwable) -> Unit
) : BindingMviView() {
    private var viewBinding: B? = null

    private var restoredState: Bundle? = null

    /** Serialized, as intents come from the view listeners and from the screen's own code. */
    private val dispatched: Subject<MviIntent> = PublishSubject.create<MviIntent>().toSerialized()

    abstract val inflater: (LayoutInflater, ViewGroup, Boolean) -> B

    /** Components drawn inside this one, whose intents go to the same cycle. */
    open val childComponents: List<Any>
        get() = emptyList()

    /**
     * Throws IllegalStateException before [bindView].
     */
    val binding: B
        get() = checkNotNull(viewBinding) { "${this::class.java.name} has no view yet." }

    abstract fun render(viewState: S, state: Bundle?)

    /**
     * Runs once the binding is set; subclasses set up their views here.
     */
    open fun onAttach() {
    }

    /** Hands one intent to the cycle; before the cycle subscribes, it is dropped. */
    fun dispatch(intent: MviIntent) {
        dispatched.onNext(intent)
    }

    /**
     * The host always passes the parent the root is laid out in.
     */
    override val bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
        get() = { layoutInflater, parent, attachToParent ->
            inflater(layoutInflater, requireNotNull(parent), attachToParent)
        }

    @Suppress("UNCHECKED_CAST")
    override fun bindView(binding: ViewBinding) {
        viewBinding = binding as B
        restoredState = savedStateRegistry.consumeRestoredStateForKey(savedStateKey)
        // A key may hold one provider only; a view bound again replaces the one of its old view.
        savedStateRegistry.unregisterSavedStateProvider(savedStateKey)
        savedStateRegistry.registerSavedStateProvider(savedStateKey) { saveState() }
        onAttach()
    }

    @Suppress("UNCHECKED_CAST")
    override fun render(viewState: ViewState) {
        val state = restoredState
        restoredState = null
        try {
            render(viewState as S, state)
            state?.getSparseParcelableArray<Parcelable>(VIEW_HIERARCHY_STATE)
                ?.let { binding.root.restoreHierarchyState(it) }
        } catch (error: Exception) {
            exceptionHandler(error)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun intents(): Observable<MviIntent> =
        Observable.merge(
            listOf<Observable<out MviIntent>>(dispatched) +
                childComponents.filterIsInstance<MviView>().map { it.intents() }
        ) as Observable<MviIntent>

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
