package prinotia.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The spinner shown while the feed's next page loads, placed at [alignment] within [modifier]'s
 * bounds.
 */
@Composable
internal fun PagingLoadingIndicator(alignment: Alignment, modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = alignment) {
        CircularProgressIndicator(modifier = Modifier.padding(16.dp))
    }
}
