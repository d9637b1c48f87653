package cards.compose.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.CodeBlockSpec
import app.theme2.ThemeColors
import image.ImageLoader
import image.ImageOptions
import resources.R
import strings.StringUtils

@Composable
fun ImmersiveImageGalleryThumbnail(imageUrl: String) {
  // Crop fills the bounds; with TopCenter the top of the image stays visible and overflow is
  // trimmed from the bottom or sides.
  ImageLoader.load(
    url = imageUrl,
    modifier = Modifier
      .fillMaxWidth()
      .fillMaxHeight()
      .testTag("immersiveCardThumbnail"),
    imageOptions = ImageOptions(
      alignment = Alignment.TopCenter,
      contentScale = ContentScale.Crop,
      contentDescription = stringResource(R.string.card_main_image)
    ),
  )
}

@Composable
private fun ImageGallerySecondaryText(
  text: String,
  codeBlockSpec: CodeBlockSpec,
  themeColors: ThemeColors
) {
  // Blank text renders nothing, including the 8dp spacer, so no empty gap is left.
  if (!StringUtils.isBlank(text)) {
    ConfigurationComponent.SecondaryText(text, codeBlockSpec, themeColors)
    Spacer(modifier = Modifier.height(8.dp))
  }
}
