package app.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.buttons.ButtonColors2
import buttons.ButtonStyle
import designsystem.TextStyleHolder

/** A button's label: its text in a text style. */
typealias ButtonText = design.ButtonText

/** Where a button's icon stands beside its label. */
enum class IconPosition { START, END }

/** What a button shows: a label alone, or an icon beside a label. */
sealed interface ButtonSpec {
    val text: ButtonText

    data class ButtonContent(val content: ButtonText) : ButtonSpec {
        override val text: ButtonText get() = content
    }

    data class IconTextContent(
        val icon: ImageVector,
        override val text: ButtonText,
        val position: IconPosition,
    ) : ButtonSpec
}

object ButtonComposables {

    /** The style of a button drawn without a fill: Material 3's text-button padding, shape and label. */
    @Composable
    fun transparentBackgroundButton(): ButtonStyle = ButtonStyle(
        padding = ButtonDefaults.TextButtonContentPadding,
        textStyle = TextStyleHolder(style = MaterialTheme.typography.labelLarge),
        shape = ButtonDefaults.textShape,
    )

    /**
     * A button without a fill drawn in [style] (or in [shape] when one is given): its border and
     * label take [colors] (their pressed colours while pressed), and a tap calls [onClick].
     */
    @Composable
    fun ActionButton(
        modifier: Modifier = Modifier,
        spec: ButtonSpec,
        style: ButtonStyle,
        colors: ButtonColors2,
        shape: Shape? = null,
        onClick: () -> Unit,
    ) {
        val interactions = remember { MutableInteractionSource() }
        val pressed by interactions.collectIsPressedAsState()
        val outline = shape ?: style.shape
        val borderColor = if (pressed) colors.border.pressedColor else colors.border.color
        val textColor = (if (pressed) colors.text.pressedColor else colors.text.color)
            .takeIf { it.isSpecified && it.alpha > 0f }
            ?: spec.text.style.style.color.takeIf { it.isSpecified }
            ?: LocalContentColor.current
        Row(
            modifier = modifier
                .clip(outline)
                .border(BorderStroke(style.border?.width ?: 1.dp, borderColor), outline)
                .clickable(interactions, null, role = Role.Button, onClick = onClick)
                .padding(style.padding),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val icon = (spec as? ButtonSpec.IconTextContent)
            if (icon?.position == IconPosition.START) Icon(icon.icon, null, Modifier.size(18.dp), tint = textColor)
            Text(
                text = spec.text.text,
                style = spec.text.style.style,
                color = textColor,
                maxLines = spec.text.style.maxLines,
            )
            if (icon?.position == IconPosition.END) Icon(icon.icon, null, Modifier.size(18.dp), tint = textColor)
        }
    }
}
