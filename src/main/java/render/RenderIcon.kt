package render

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.config.IconConfigurationProvider
import app.ui.common.accessible
import color.toComposeColor

/**
 * Draws an icon from its resource id, else its vector, tinted when a tint is set, inside its root
 * view when it has one. An icon with neither source draws nothing.
 */
@Composable
fun renderIcon(iconConfiguration: IconConfigurationProvider, modifier: Modifier = Modifier) {
    val content = iconConfiguration.content
    val painter = content.iconResId?.let { painterResource(it) }
        ?: content.iconImageVector?.let { rememberVectorPainter(it) }
        ?: return
    RenderWithOptionalViewContainer(iconConfiguration.rootView, modifier) { innerModifier ->
        Image(
            painter = painter,
            contentDescription = iconConfiguration.accessibility.contentDescription,
            modifier = innerModifier.accessible(iconConfiguration.accessibility),
            colorFilter = content.iconTint?.let { ColorFilter.tint(it.toComposeColor()) },
        )
    }
}

/** The icon beside a button's label; a button without an icon draws only its label. */
@Composable
fun renderIconLabelRelation(iconConfiguration: IconConfigurationProvider?) {
    iconConfiguration?.let { renderIcon(it) }
}
