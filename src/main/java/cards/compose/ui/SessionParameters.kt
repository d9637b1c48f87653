package cards.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.cards2.ContentBlock
import designsystem.TextStyleHolder
import ui.StyledText

/**
 * The composables of the stacked cards.
 */
object SessionParameters {

    /**
     * A condensed card on [background]: its primary text in [titleStyle] over its secondary text in
     * [bodyStyle], both in [textColor]. An empty secondary text is left out.
     */
    @Composable
    fun CondensedCard(
        card: ContentBlock.Card2.CondensedCard,
        titleStyle: TextStyleHolder,
        textColor: Color,
        bodyStyle: TextStyleHolder,
        background: Color,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(background)
                .padding(16.dp)
                .testTag("condensedCard"),
        ) {
            StyledText(text = card.primaryText, style = titleStyle, color = textColor)
            if (card.secondaryText.isNotEmpty()) {
                StyledText(text = card.secondaryText, style = bodyStyle, color = textColor)
            }
        }
    }
}
