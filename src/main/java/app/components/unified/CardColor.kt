package app.components.unified

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.cards2.ContentBlock
import androidx.compose.material3.CardColors

// Components tagged without background get a transparent container.
@Composable
fun ContentBlock.cardColor(cardColor: CardColors): CardColors =
    cardColor
        .takeUnless { tags.contains("decoration:noBackground") }
        ?: cardColor.copy(containerColor = Color.Transparent)
