package app.widgets

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

/**
 * A text with inline content (icons placed in the text flow): each inline placeholder of
 * [description] is drawn by the entry of [inlineContent] under its id.
 */
@Composable
fun InlineContentText(
    description: AnnotatedString,
    textStyle: TextStyle,
    color: Color,
    inlineContent: Map<String, InlineTextContent>,
    modifier: Modifier = Modifier,
) {
    Text(text = description, modifier = modifier, style = textStyle, color = color, inlineContent = inlineContent)
}
