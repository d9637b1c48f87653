package ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp

/**
 * What an entity page shares with the parts drawn under its app bar while it composes: the
 * measured [height] of its header and whether its download mode is [enabled].
 */
@Stable
class DownloadState(
    val height: MutableState<Dp>,
    val enabled: MutableState<Boolean>,
)
