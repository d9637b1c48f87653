package au

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import app.mvi.MviCycleOptions
import app.mvi.MviIntent
import app.mvi.ViewState
import app.presenter.BasePresenter
import io.reactivex.Observable

/**
 * The MVI view of a Compose screen ([BasePresenter]): the intents are the presenter's streams
 * merged, and each rendered view state is kept in Compose state, so [Content] recomposes the
 * presenter with it. Nothing is drawn before the first view state; [composeConfig] tells the host
 * whether to draw while the cycle is suspended.
 */
class ComposeMviView(
    private val presenter: BasePresenter,
    val composeConfig: MviCycleOptions = MviCycleOptions(),
) : AndroidMviView() {

    private val viewState = mutableStateOf<ViewState?>(null)

    override fun intents(): Observable<MviIntent> =
        Observable.merge(presenter.intents().map { it.cast(MviIntent::class.java) })

    override fun render(viewState: ViewState) {
        this.viewState.value = viewState
    }

    override fun stop() {
        // The presenter's streams end with the subscription the cycle disposes; nothing to free.
    }

    @Composable
    fun Content() {
        viewState.value?.let { presenter.Content(it) }
    }
}
