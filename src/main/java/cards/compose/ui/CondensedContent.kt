package cards.compose.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.cards2.ComponentData
import app.cards2.ContentBlock

/**
 * The texts of a condensed card: its title over its secondary text, which is left out when empty.
 */
@Composable
fun CondensedContent(componentData: ComponentData) {
    val card = componentData.block<ContentBlock.Card2.CondensedCard>()
    Column(modifier = Modifier.padding(16.dp).testTag("condensedCardContent")) {
        Text(text = card.primaryText, style = MaterialTheme.typography.titleMedium)
        if (card.secondaryText.isNotEmpty()) {
            Text(text = card.secondaryText, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
