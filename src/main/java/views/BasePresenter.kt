package views

import androidx.compose.runtime.Composable
import app.mvi.MviIntent
import app.mvi.ViewState
import io.reactivex.Observable

/**
 * Base of the Compose screens of an MVI cycle. The cycle hands each view state to [Content], which
 * draws [View] inside [Theme]; [intents] are the streams of user intents the cycle subscribes to.
 * As a [Sheet], a screen module's MviModule.createView wraps it into the screen's MVI view
 * (au.ComposeMviView). Also known as app.presenter.BasePresenter.
 */
abstract class BasePresenter(
    val exceptionHandler: (Throwable) -> Unit
) : Sheet {

    /**
     * Wraps the screen's content; the default applies no theme.
     */
    @Composable
    open fun Theme(content: @Composable () -> Unit) {
        content()
    }

    /**
     * Draws one view state. The default hands it to [render], so a screen overrides one of the two.
     */
    @Composable
    open fun View(currentState: ViewState) {
        render(currentState)
    }

    @Composable
    open fun render(state: ViewState) {
    }

    /**
     * The default screen sends no intents.
     */
    open fun intents(): List<Observable<out MviIntent>> = emptyList()

    @Composable
    fun Content(viewState: ViewState) {
        Theme {
            View(viewState)
        }
    }
}
