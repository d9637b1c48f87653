/*
 * Dispatches one view configuration item to its Compose renderer by runtime type and passes the
 * caller's modifier through unchanged.
 */
package render

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import caption2.BadgeConfiguration
import actionbar.ActionBarItem
import app.config.ViewConfigItem as AtomicView
import app.config.ViewConfiguration
import app.icon.IconConfiguration
import image.ImageConfiguration
import text.LabelConfig

@Composable
fun renderAtomicView(atomicView: AtomicView, modifier: Modifier = Modifier) {
    // Branches are checked from top to bottom and the first matching type wins, so an item of none
    // of these types renders nothing.
    when (atomicView) {
        is LabelConfig -> renderText(atomicView, modifier)
        is ImageConfiguration -> {
            // renderImage takes the modifier first, so the argument order here is the reverse of
            // the other branches.
            renderImage(modifier, atomicView)
        }

        is IconConfiguration -> {
            renderIcon(atomicView, modifier)
        }

        is ViewConfiguration -> {
            RenderViewContainer(atomicView, modifier, content = {})
        }

        is ActionBarItem -> {
            RenderButton(atomicView, modifier)
        }

        is BadgeConfiguration -> {
            renderBadge(atomicView, modifier)
        }
    }
}
