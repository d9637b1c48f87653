/*
 * Draws a card thumbnail with badges layered on top of it. StackedCardThumbnail stacks its
 * children in a Box, so the image is drawn first and each badge after it paints over it. Each
 * badge is shown or hidden by its own flag or value and is positioned with its own alignment.
 * Thumbnail chooses a placeholder drawable based on the requested ratio and passes the image to
 * cuentoImage. mediaBadgeAlignment decides where the media badge sits.
 */
package cards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import app.cards2.MediaBadge
import app.cards2.StateBadge
import app.cards2.StateBadgeType
import app.components.DurationBadgeComposable
import app.components.StateBadgeComposable
import app.content.AspectRatio
import app.content.Image2
import app.content.Titled
import app.imaging.ImageRequest
import app.imaging.resourceImage
import images.ImageResourceIdProvider
import app.res.Drawables
import helpers.StringHelper
import app.style.ColorScheme2
import app.style.StateBadgeStyle
import app.style.TextBadgeStyle
import app.theme.ButtonDimensSpec
import app.theme.caption
import app.ui.common.cuentoImage
import badges.CardMediaBadge

/**
 * Each badge has its own gate. The media badge appears only when showMediaBadge is true. The
 * duration badge appears only when titled is non-null. The state badge appears only for the
 * LIVE_ON_THUMBNAIL type, and every other stateBadge type draws nothing here.
 */
@Composable
fun StackedCardThumbnail(
    image: Image2?,
    colorScheme: ColorScheme2,
    buttonDimens: ButtonDimensSpec = ButtonDimensSpec.Standard,
    mediaBadge: MediaBadge,
    showMediaBadge: Boolean = true,
    titled: Titled? = null,
    textBadgeStyle: TextBadgeStyle,
    stateBadge: StateBadge,
    stateBadgeStyle: StateBadgeStyle,
    stringHelper: StringHelper,
    aspectRatio: AspectRatio = AspectRatio.Crop.Ratio16x9,
    thumbnailCornerShape: Shape,
    showPlayIcon: Boolean = false,
    imageResourceIdProvider: ImageResourceIdProvider
) {
    // TopStart only affects Thumbnail, because it is the one child given no align modifier of its
    // own.
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // This call must stay the first child, because the Box draws its children in order and the
        // badges have to appear over the image.
        Thumbnail(
            image = image,
            aspectRatio = aspectRatio,
            shape = thumbnailCornerShape,
            imageResourceIdProvider = imageResourceIdProvider
        )
        // The alignment depends on the badge type. For example, a VIDEO badge is centred while
        // every other type sits at the bottom start.
        if (showMediaBadge) CardMediaBadge(
            mediaBadge = mediaBadge,
            buttonDimens = buttonDimens,
            colorScheme = colorScheme.mediaBadgeColors,
            modifier = Modifier
                .align(mediaBadgeAlignment(mediaBadge))
                .testTag("stackedCardMediaBadge")
        )
        // The play icon is part of this badge's content, so when titled is null no icon appears,
        // even if showPlayIcon is true.
        if (titled != null) DurationBadgeComposable(
            titled = titled,
            modifier = Modifier
                .align(textBadgeStyle.alignment),
            textBadgeStyle = textBadgeStyle,
            colorScheme = colorScheme.textBadgeColors,
            stringHelper = stringHelper
        ) {
            if (showPlayIcon) {
                // The icon has a null content description, so accessibility services treat it as
                // decorative. Its tint comes from the text badge colours so it matches the badge.
                val iconPainter = ImageVector.vectorResource(Drawables.ic_play)
                Icon(
                    iconPainter, null, tint = colorScheme.textBadgeColors.icon.tint,
                    modifier = Modifier
                        .size(textBadgeStyle.iconSize)
                        .testTag("REGULAR_STACKED_CARD_TEXT_MEDIA_BADGE")
                )
            }
        }

        // The type passed below is the same constant that was just checked, so this badge never
        // shows any other state.
        if (stateBadge.type == StateBadgeType.LIVE_ON_THUMBNAIL) {
            StateBadgeComposable(
                modifier = Modifier.align(stateBadgeStyle.alignment),
                type = StateBadgeType.LIVE_ON_THUMBNAIL,
                textColor = colorScheme.stateBadgeColors.textColor,
                backgroundColor = colorScheme.stateBadgeColors.backgroundColor,
                isAnimated = stateBadgeStyle.animated
            )
        }
    }
}


@Composable
fun Thumbnail(
    modifier: Modifier = Modifier,
    image: Image2?,
    aspectRatio: AspectRatio = AspectRatio.Crop.Ratio16x9,
    shape: Shape,
    imageResourceIdProvider: ImageResourceIdProvider
) {
    // A null image is replaced instead of skipped, so cuentoImage is still called and still
    // receives the placeholder.
    val thumbnailImage = image ?: Image2("")

    // Falls back to a generic drawable when no placeholder is registered for the ratio.
    val imagePlaceholder = imageResourceIdProvider.getResourceId(
        if (aspectRatio == AspectRatio.Crop.Ratio16x9) "card_placeholder_16_9" else "card_placeholder_square"
    ) ?: Drawables.icon_photo_unavailable

    // FillBounds stretches the placeholder to the thumbnail's bounds, whatever the drawable's own
    // proportions are.
    val loading = resourceImage(imagePlaceholder, contentScale = ContentScale.FillBounds)

    val cardThumbnailModifier = modifier
        .caption(shape)
        .testTag("stackedCardThumbnail")
    // The image's own ratio drives layout, or Unspecified if it has none; the aspectRatio
    // parameter is passed only as an estimate, and as null when it is not a Crop.
    cuentoImage(
        image = thumbnailImage,
        modifier = cardThumbnailModifier,
        aspectRatio = thumbnailImage.aspectRatio ?: AspectRatio.Unspecified,
        estimatedAR = aspectRatio as? AspectRatio.Crop,
        request = ImageRequest(
            placeholder = loading
        )
    )
}


/**
 * The check looks only at the badge type. VIDEO maps to Center, and any other value, including
 * types added later, falls through to BottomStart.
 */
fun mediaBadgeAlignment(mediaBadge: MediaBadge) = when (mediaBadge.type) {
    MediaBadge.Type.VIDEO -> Alignment.Center
    else -> Alignment.BottomStart
}
