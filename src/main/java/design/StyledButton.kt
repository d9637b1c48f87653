/*
 * Draws a design button as a Compose box: the style's shape clips and frames it, and the colour
 * set supplies a background for the current interaction state. The content is centred inside the
 * style's padding. defaultButtonStyle fills a ButtonStyle from Material 3 defaults, and
 * ButtonContent, for now only a Text, carries the label with its TextStyleHolder.
 */
package design

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import buttons.ButtonColorSet
import buttons.ButtonStyle
import designsystem.TextStyleHolder

/** What a button shows. */
sealed interface ButtonContent {
    /** A label. */
    data class Text(val text: ButtonText) : ButtonContent
}

/** A button's label: its [text] in [style]. */
data class ButtonText(val text: String, val style: TextStyleHolder)

/** The style buttons start from: the Material 3 label text, shape and padding. */
@Composable
fun defaultButtonStyle(): ButtonStyle = ButtonStyle(
    padding = ButtonDefaults.ContentPadding,
    textStyle = TextStyleHolder(style = MaterialTheme.typography.labelLarge),
    shape = ButtonDefaults.shape,
)

/**
 * A button drawn in [style]: its background takes the colour of [colors] for its state (enabled,
 * pressed or focused; disabled when not [enabled]), and a tap calls [onClick].
 */
@Composable
fun StyledButton(
    modifier: Modifier,
    content: ButtonContent,
    style: ButtonStyle,
    colors: ButtonColorSet,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    /**
     * One interaction source is shared by clickable and the two state collectors, so the presses
     * and focus that the click handling records drive the background colour.
     */
    val interactions = remember { MutableInteractionSource() }
    val pressed by interactions.collectIsPressedAsState()
    val focused by interactions.collectIsFocusedAsState()
    /**
     * The cases are checked in order, so disabled wins over everything and pressed wins over
     * focused: an enabled button that is both focused and pressed takes pressedColor.
     */
    val background = when {
        !enabled -> colors.disabled.color
        pressed -> colors.enabled.pressedColor
        focused -> colors.focused.color
        else -> colors.enabled.color
    }
    val border = style.border
    /**
     * clickable gets no indication, so the background change is the only press feedback. padding
     * comes after clickable, so the padded area is tappable too. clip comes first, so the border
     * and background stay inside the shape.
     */
    Box(
        modifier = modifier
            .clip(style.shape)
            .then(if (border != null) Modifier.border(border, style.shape) else Modifier)
            .background(background, style.shape)
            .clickable(interactions, null, enabled = enabled, role = Role.Button, onClick = onClick)
            .padding(style.padding),
        contentAlignment = Alignment.Center,
    ) {
        when (content) {
            is ButtonContent.Text -> Text(
                text = content.text.text,
                style = content.text.style.style,
                color = LocalContentColor.current,
                maxLines = content.text.style.maxLines,
            )
        }
    }
}
