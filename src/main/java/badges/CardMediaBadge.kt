/*
 * Picks a drawable from the badge's media type and draws it as a 16 dp icon inside a padded
 * circle. The second overload only maps a button size spec and a colour scheme onto the first
 * overload's modifier and colour parameters. The defaults chain so that badge falls back to
 * mediaBadge, backgroundColor to bgColor and accentColor to textColor.
 */
package badges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.cards2.MediaBadge
import resources.R

/**
 * A card's media badge: the icon of its media type (video, image, photo, gallery) on a round
 * background; a card without media ([MediaBadge.Type.NONE]) shows none.
 */
@Composable
fun CardMediaBadge(
    modifier: Modifier = Modifier,
    mediaBadge: MediaBadge? = null,
    badge: MediaBadge? = mediaBadge,
    textColor: Color = Color.White,
    bgColor: Color = Color.Black.copy(alpha = 0.6f),
    backgroundColor: Color = bgColor,
    accentColor: Color = textColor,
) {
    // badge takes precedence over mediaBadge; when both are null there is no type and the null
    // branch applies.
    val icon = when ((badge ?: mediaBadge)?.type) {
        MediaBadge.Type.VIDEO -> R.drawable.icon_play
        MediaBadge.Type.IMAGE -> R.drawable.icon_photo_feed
        MediaBadge.Type.PHOTO -> R.drawable.icon_camera
        MediaBadge.Type.PHOTO_GALLERY -> R.drawable.icon_gallery_feed
        // Returning early from the composable emits nothing, so no empty circle is left behind.
        MediaBadge.Type.NONE, null -> return
    }
    // 6 dp of padding around the 16 dp icon makes a 28 dp circle, unless the modifier sets a
    // larger minimum size, as the second overload does.
    Box(modifier.background(backgroundColor, CircleShape).padding(6.dp)) {
        // contentDescription is null, so accessibility services skip the icon.
        Icon(painterResource(icon), contentDescription = null, tint = accentColor, modifier = Modifier.size(16.dp))
    }
}

/** The media badge in [buttonDimens]'s size and [colorScheme]'s colours. */
@Composable
fun CardMediaBadge(
    mediaBadge: MediaBadge,
    buttonDimens: app.theme.ButtonDimensSpec,
    colorScheme: app.style.MediaBadgeColors,
    modifier: Modifier = Modifier,
) = CardMediaBadge(
    modifier = modifier.sizeIn(minWidth = buttonDimens.size, minHeight = buttonDimens.size),
    badge = mediaBadge,
    backgroundColor = colorScheme.background,
    accentColor = colorScheme.accent,
)
