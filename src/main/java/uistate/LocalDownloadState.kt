package uistate

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import ui.DownloadState

/**
 * The [DownloadState] of the entity page being composed; where none is provided, a state with no
 * header height and download mode off.
 */
val LocalDownloadState = staticCompositionLocalOf { DownloadState(mutableStateOf(0.dp), mutableStateOf(false)) }
