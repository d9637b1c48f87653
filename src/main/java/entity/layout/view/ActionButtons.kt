package entity.layout.view

import androidx.compose.runtime.Composable
import download.DownloadStatus.DownloadStateValue

/**
 * The buttons an entity page draws in its header's action row: download (showing the component's
 * download state), selection, back and reload, each a composable built when the caller invokes it.
 */
interface ActionButtons {
    /** The height of the buttons' row, in pixels; a tab row drawn below them starts this far down. */
    @Composable
    fun height(): Int

    fun downloadButton(state: DownloadStateValue, onClick: () -> Unit): @Composable () -> Unit

    fun selectionButton(onClick: () -> Unit): @Composable () -> Unit

    fun backButton(onClick: () -> Unit): @Composable () -> Unit

    fun reloadButton(onClick: () -> Unit): @Composable () -> Unit
}
