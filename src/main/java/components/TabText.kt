package components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/**
 * A tab's label on one line in [style], centred and cut with an ellipsis when it is too long.
 */
@Composable
fun TabText(text: String, style: TextStyle, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        style = style,
        textAlign = TextAlign.Center,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
