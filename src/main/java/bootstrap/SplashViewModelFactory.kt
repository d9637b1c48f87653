/*
 * Creates the bootstrap view, passing the animation flag, theme and splash animation events
 * through unchanged. Its one change is to the error callback: the caller's two-argument handler is
 * wrapped so that every throwable is reported with the BootstrapView class name as the tag.
 */
package bootstrap

import bootstrap.view.BootstrapView
import bootstrapcore.BootstrapSplashAnimationEvents
import app.theme.ApplicationTheme

class SplashViewModelFactory {

    companion object {
        private fun logThrowable(exceptionHandler: (String, Throwable) -> Unit, throwable: Throwable) {
            exceptionHandler(BootstrapView::class.java.name, throwable)
        }
    }

    fun createSplashState(
        bootstrapSplashAnimationEvents: BootstrapSplashAnimationEvents,
        applicationTheme: ApplicationTheme,
        animated: Boolean,
        exceptionHandler: (String, Throwable) -> Unit,
    ): BootstrapView {
        return BootstrapView(
            useAnimation = animated,
            applicationTheme = applicationTheme,
            bootstrapSplashAnimationEvents = bootstrapSplashAnimationEvents,
            exceptionHandler = { throwable -> logThrowable(exceptionHandler, throwable) },
        )
    }
}
