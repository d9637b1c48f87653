package app.velmedex.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cards2.ComponentData
import podcast.PodcastLeadComponentDetail

/**
 * Draws the lead (header) of a podcast's page: its title, its primary and secondary texts, and its
 * tags (the latest date, the episode count) on one line. Other leads draw nothing.
 */
class HeaderComponentBinder {

    @Composable
    fun bind(data: ComponentData.Standard<*>) {
        val lead = data.block as? PodcastLeadComponentDetail ?: return
        Column(Modifier.padding(16.dp)) {
            Text(lead.title, style = MaterialTheme.typography.headlineSmall)
            lead.primaryText?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            lead.secondaryText?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            lead.tags.filter { it.isNotEmpty() }.takeIf { it.isNotEmpty() }?.let {
                Text(it.joinToString(" · "), style = MaterialTheme.typography.labelMedium)
            }
        }
    }
}
