package overflowmenu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import helpers.StringHelper

/**
 * A card's overflow menu as a bottom sheet: the [title], one row per item and a cancel row. A tap
 * on an item hands it to [onItemClick] and closes the sheet ([onDismiss]), as cancel does.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OverflowMenuSheet(
    stringHelper: StringHelper,
    title: String,
    items: List<OverflowMenuItem>,
    onDismiss: () -> Unit,
    onItemClick: (OverflowMenuItem) -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss, modifier = Modifier.testTag("overflowMenuSheet")) {
        Column(Modifier.padding(bottom = 16.dp)) {
            if (title.isNotEmpty()) {
                Text(title, Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
            }
            items.forEach { item ->
                Row(item.title) {
                    onItemClick(item)
                    onDismiss()
                }
            }
            Row(stringHelper.getString(android.R.string.cancel), onDismiss)
        }
    }
}

@Composable
private fun Row(text: String, onClick: () -> Unit) {
    Text(
        text,
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        style = MaterialTheme.typography.bodyLarge,
    )
}
