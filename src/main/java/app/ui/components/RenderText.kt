package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** A card's text in [style] and [colour]. */
@Composable
fun renderText(text: String, style: TextStyle, colour: Color, modifier: Modifier = Modifier) =
    Text(text = text, modifier = modifier, color = colour, style = style)
