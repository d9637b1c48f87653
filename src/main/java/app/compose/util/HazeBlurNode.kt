package app.compose.util

import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import dev.chrisbanes.haze.b_2
import dev.chrisbanes.haze.m

internal class HazeBlurNode(
    private val node: b_2
) : HazeDrawNode {

    /**
     * Cached [RenderEffect] so it isn't recreated on every draw.
     */
    private var renderEffect: RenderEffect? = null

    override fun DrawScope.draw() {
        // The content is recorded into a scaled layer first, then drawn back through the blur
        // effect.
        createAndDrawScaledContentLayer(node) { layer ->
            drawScaledLayer(this, layer)
        }
    }

    private fun drawScaledLayer(scope: DrawScope, layer: GraphicsLayer) {
        node.c0()

        // (Re)create the render effect if necessary
        updateRenderEffect(node)

        with(scope) {
            // Draw the recorded layer using the node's render effect and alpha
            layer.renderEffect = renderEffect

            layer.alpha = node.alpha

            drawLayer(layer)
        }
    }

    private fun updateRenderEffect(node: b_2) {
        // Built on the first draw; afterwards rebuilt each draw only when
        // VersionChecks.isSupported accepts node.T() with 120563, otherwise the cached effect is
        // reused.
        if (renderEffect == null || VersionChecks.isSupported(node.T(), 120563)) {
            renderEffect = node.m()
        }
    }
}
