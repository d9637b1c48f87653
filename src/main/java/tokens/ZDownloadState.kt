package tokens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import ui.DownloadState

/**
 * A [DownloadState] kept across recompositions, starting at [height] and [enabled].
 */
@Composable
fun ZDownloadState(height: Dp, enabled: Boolean): DownloadState =
    remember { DownloadState(mutableStateOf(height), mutableStateOf(enabled)) }
