/*
 * Renders a thumbnail image for the player, or nothing, depending on the thumbnailInfo derived
 * from the current view state. The image sits inside a Box whose background starts as a
 * placeholder color and switches to an error color when loading fails. That color lives in Compose
 * state remembered per path. A new url therefore resets it, and a failed load triggers
 * recomposition with the new background.
 */
package app.ui.surface

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import app.controls.ComposableRenderer
import app.player.sticky.StickyTag as ControlEvent
import image.ImageLoader
import image.ImageOptions
import image.ImageSlot
import image.ImageState
import resources.R
import viewstate.PlayerViewState
import thumbnail.thumbnailInfo

/**
 * contentScale only reaches the image options; it does not affect the surrounding Box.
 */
data class ThumbnailControl(
    val contentScale: ContentScale = ContentScale.Fit,
) : ComposableRenderer {
    @Composable
    override fun Render(
        playerViewState: PlayerViewState,
        onControlClick: (ControlEvent) -> Unit,
        modifier: Modifier
    ) {
        // Nothing is rendered if any of these holds: the info is null, it is disabled, or its url
        // is null or empty.
        thumbnailInfo(playerViewState)
            ?.also { metadata ->
                if (metadata.isEnabled)
                    metadata.url
                        ?.also { path ->
                            if (path.isNotEmpty()) {
                                // Keyed on path, so a new url starts again from the placeholder
                                // color even after an earlier load failed.
                                var backgroundColor by remember(path) {
                                    mutableStateOf(R.color.thumbnail_placeholder)
                                }
                                Box(
                                    modifier = modifier.background(
                                        colorResource(backgroundColor)
                                    ),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // The caller's modifier is applied here as well as on the Box.
                                    // The image is then held to the player's aspect ratio and
                                    // tagged for UI tests.
                                    ImageLoader(
                                        path = path,
                                        modifier = modifier
                                            .aspectRatio(
                                                playerViewState.aspectRatio,
                                            )
                                            .testTag("thumbnailImage"),
                                        imageOptions = ImageOptions(
                                            contentScale = contentScale,
                                        ),
                                        imageState = ImageState(
                                            onError = ImageSlot.Custom {
                                                // Writing this state recomposes the Box with the
                                                // error color behind the image.
                                                backgroundColor = R.color.thumbnail_error
                                            }
                                        )
                                    )
                                }
                            }
                        }
            }
    }
}
