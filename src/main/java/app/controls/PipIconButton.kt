package app.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp

/**
 * A player control's icon button: the icon, tinted, on a [shape] of [backgroundColor] that is
 * [size] across with [padding] around the icon; a click calls [onClick] while [enabled].
 */
@Composable
fun PipIconButton(
    unitedIcon: Painter,
    iconTintColor: Color,
    onClickDescription: String,
    onClick: () -> Unit,
    backgroundColor: Color,
    shape: Shape,
    enabled: Boolean,
    size: Dp,
    padding: Dp,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier
            .size(size)
            .clip(shape)
            .background(backgroundColor)
            .clickable(enabled = enabled, onClickLabel = onClickDescription, role = Role.Button, onClick = onClick)
            .padding(padding),
        contentAlignment = Alignment.Center,
    ) {
        Icon(unitedIcon, contentDescription = onClickDescription, tint = iconTintColor)
    }
}

/**
 * The same button in the picture-in-picture control's terms: [iconTintColor] for the icon on
 * [backgroundColor], with [horizontalPadding] and [verticalPadding] around it, clickable while
 * [isEnabled].
 */
@Composable
fun PipIconButton(
    unitedIcon: Painter,
    backgroundColor: Color,
    onClickDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconTintColor: Color,
    shape: Shape,
    isEnabled: Boolean = true,
    horizontalPadding: Dp,
    verticalPadding: Dp,
) {
    Box(
        modifier
            .clip(shape)
            .background(backgroundColor)
            .clickable(enabled = isEnabled, onClickLabel = onClickDescription, role = Role.Button, onClick = onClick)
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        contentAlignment = Alignment.Center,
    ) {
        Icon(unitedIcon, contentDescription = onClickDescription, tint = iconTintColor)
    }
}
