/*
 * Fits the app-bar handler's look to ActionButtons: each method returns a composable lambda that
 * reads the theme colours only when it runs in composition, and the height and back button come
 * from the handler.
 */
package entity.layout.view

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import download.DownloadStatus.DownloadStateValue
import ki.R
import rh.LoadingIndicator
import ri.AppTheme

/**
 * The entity page's action buttons in the app bar's look: round buttons on the bar's button colour,
 * as high as the bar ([appBar]'s height); back is the bar's own back button.
 */
internal class AppBarActionButtons(private val appBar: DssSessionHandler) : ActionButtons {

    /**
     * Uses the bar's own height, so a tab row drawn below the buttons starts right under the bar.
     */
    @Composable
    override fun height(): Int = appBar.appBarHeight()

    override fun downloadButton(state: DownloadStateValue, onClick: () -> Unit): @Composable () -> Unit = {
        val colors = AppTheme.colors.appBar.button
        val inProgress = state is DownloadStateValue.Pending || state is DownloadStateValue.Loading
        // While the download runs the button shows progress and can't be tapped again.
        IconButton(onClick = onClick, enabled = !inProgress, modifier = Modifier.background(colors.surface, CircleShape)) {
            // The order matters: progress is checked before the finished state, so Pending and
            // Loading never show an icon.
            when {
                inProgress -> LoadingIndicator(
                    size = 20.dp,
                    strokeWidth = 2.5.dp,
                    primaryColor = AppTheme.colors.appBar.progress.primary,
                    secondaryColor = AppTheme.colors.appBar.progress.secondary,
                )
                // A check mark shows only for COMPLETE_SUCCESS; Idle and a Success that failed or
                // paused fall to the arrow, so the download can be started again.
                state is DownloadStateValue.Success && state.result().isCompleted() ->
                    Icon(ImageVector.vectorResource(R.drawable.icon_check), "Downloaded", tint = colors.onSurface)
                else -> Icon(Icons.Filled.KeyboardArrowDown, "Download", tint = colors.onSurface)
            }
        }
    }

    override fun selectionButton(onClick: () -> Unit): @Composable () -> Unit =
        { RoundButton(R.drawable.icon_add, "Select", onClick) }

    /**
     * Not a RoundButton: the handler builds this button, so it keeps the bar's back style, not the
     * round background.
     */
    override fun backButton(onClick: () -> Unit): @Composable () -> Unit = appBar.backNavigation(onClick)

    override fun reloadButton(onClick: () -> Unit): @Composable () -> Unit =
        { RoundButton(R.drawable.icon_sync, "Reload", onClick) }

    /**
     * Draws the select and reload buttons; icon is a drawable resource id, and the button is
     * always enabled.
     */
    @Composable
    private fun RoundButton(icon: Int, description: String, onClick: () -> Unit) {
        val colors = AppTheme.colors.appBar.button
        IconButton(onClick = onClick, modifier = Modifier.background(colors.surface, CircleShape)) {
            Icon(ImageVector.vectorResource(icon), description, tint = colors.onSurface)
        }
    }
}
