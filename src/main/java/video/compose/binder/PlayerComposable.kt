package video.compose.binder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import coil3.compose.AsyncImage
import component.ComponentHost
import thumbnail.ThumbnailViewState

/**
 * The inline player's frame for a card: a black box at the video's [aspectRatio] (width over
 * height) that shows the player's thumbnail while its thumbnail state says so.
 */
@Composable
fun PlayerComposable(playerViewModel: ComponentHost, aspectRatio: Float, modifier: Modifier = Modifier) {
    val thumbnail = playerViewModel.state()["base.thumbnailControl"] as? ThumbnailViewState
    Box(modifier = modifier.aspectRatio(aspectRatio).background(Color.Black).testTag("inlinePlayer")) {
        val url = thumbnail?.thumbnailUrl
        if (thumbnail?.show == true && !url.isNullOrEmpty()) {
            AsyncImage(model = url, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.matchParentSize())
        }
    }
}
