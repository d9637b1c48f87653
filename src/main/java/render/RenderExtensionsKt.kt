/*
 * Calls a render callback directly with the caller's modifier when there is no view configuration,
 * and otherwise wraps it in RenderViewContainer. Inside the container the callback receives a bare
 * Modifier, so the caller's modifier goes only to the container.
 */
package render

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.config.ViewConfiguration

@Composable
fun RenderWithOptionalViewContainer(
    viewConfiguration: ViewConfiguration?,
    modifier: Modifier = Modifier,
    render: @Composable (Modifier) -> Unit,
) {
    if (viewConfiguration == null) {
        render(modifier)
    } else {
        RenderViewContainer(
            viewConfiguration,
            modifier,
            content = { renderContainerContent(render) },
        )
    }
}

@Composable
private fun BoxScope.renderContainerContent(render: @Composable (Modifier) -> Unit) {
    render(Modifier)
}
