package presenter

import androidx.compose.runtime.Composable
import app.mvi.MviIntent
import app.mvi.ViewState
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * A Compose screen ([views.BasePresenter]) typed by its view state [S] and its intents [I]: the
 * cycle's view state is drawn by [renderView] inside [applyTheme], and what the screen [dispatch]es
 * (with the intents of its [childComponents]) is what the cycle receives.
 */
abstract class BasePresenter<S : ViewState, I : MviIntent>(
    exceptionHandler: (Throwable) -> Unit
) : views.BasePresenter(exceptionHandler) {

    /** Serialized, as intents come from the composition and from the presenter's own streams. */
    private val dispatched: Subject<I> = PublishSubject.create<I>().toSerialized()

    @Composable
    abstract fun renderView(viewState: S)

    /**
     * The presenter's own streams, subscribed while the cycle runs; the intents they emit go to the
     * cycle with the dispatched ones.
     */
    open fun observables(): List<Observable<*>> = emptyList()

    /** Presenters drawn inside this one, whose intents go to the same cycle. */
    open fun childComponents(): List<views.BasePresenter> = emptyList()

    @Composable
    open fun applyTheme(content: @Composable () -> Unit) {
        content()
    }

    /** Hands one intent to the cycle; before the cycle subscribes, it is dropped. */
    fun dispatch(intent: I) {
        dispatched.onNext(intent)
    }

    @Composable
    override fun Theme(content: @Composable () -> Unit) {
        applyTheme(content)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun render(state: ViewState) {
        renderView(state as S)
    }

    override fun intents(): List<Observable<out MviIntent>> =
        listOf<Observable<out MviIntent>>(dispatched) +
            observables().map { it.ofType(MviIntent::class.java) } +
            childComponents().flatMap { it.intents() }
}
