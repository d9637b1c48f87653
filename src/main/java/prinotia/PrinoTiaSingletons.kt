/*
 * Holds a shared composable lambda that forwards its content to ComposableContent, which renders
 * that content in place.
 */
package prinotia

import androidx.compose.runtime.Composable

object PrinoTiaSingletons {
    val composableLambda: @Composable (Boolean, @Composable () -> Unit) -> Unit =
        { displayError, content ->
            ComposableContent(displayError, content)
        }

    @Composable
    private fun ComposableContent(
        displayError: Boolean,
        content: @Composable () -> Unit
    ) {
        content.invoke()
    }
}
