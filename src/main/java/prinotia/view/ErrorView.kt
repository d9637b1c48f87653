package prinotia.view

import app.ui.compose.ScreenContent

/**
 * What a feed shows when loading fails.
 */
sealed interface ErrorView {
    /**
     * A Compose screen drawn by [errorScreen].
     */
    interface ComposeView : ErrorView {
        val errorScreen: ScreenContent
    }

    /**
     * The error screen built from [screenContent].
     */
    data class ErrorViewContent(val screenContent: ScreenContent) : ComposeView {
        override val errorScreen: ScreenContent get() = screenContent
    }
}
