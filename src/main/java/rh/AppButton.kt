package rh

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import bi.ToggleButtonContent

/** What a button shows. */
sealed interface ButtonContent {
    /** An [icon] beside a [text], on the side that [position] names. */
    data class IconAndText(val icon: ImageVector, val text: ButtonText, val position: IconPosition) : ButtonContent
}

/** A button's label: its [text] in [style]. */
data class ButtonText(val text: String, val style: TextStyle)

typealias IconPosition = app.components.IconPosition

/** A button on [containerColor] in [shape] that shows [buttonData] (its selected state's content); a tap calls [onClick]. */
@Composable
fun AppButton(
    modifier: Modifier,
    padding: PaddingValues,
    buttonData: ToggleButtonContent,
    containerColor: Color,
    shape: Shape,
    onClick: () -> Unit,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = ButtonDefaults.textButtonColors(containerColor = containerColor),
        contentPadding = padding,
    ) {
        when (val content = buttonData.content) {
            is ButtonContent.IconAndText -> {
                val icon = @Composable { Icon(content.icon, contentDescription = null, modifier = Modifier.size(16.dp)) }
                if (content.position == IconPosition.START) icon()
                Text(text = content.text.text, style = content.text.style)
                if (content.position == IconPosition.END) icon()
            }
        }
    }
}
