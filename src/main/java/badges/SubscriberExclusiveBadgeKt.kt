/*
 * Shows an exclusive-content icon inside a rounded, colored box, choosing the icon and its
 * description from the badge's access type. A null badge or null type, or any type other than
 * SUBSCRIPTION_REQUIRING or FAMILY_BUNDLE, gives a null result, so nothing is emitted.
 */
package badges

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.content.AvailabilityBadge2
import app.content.ContentAccessType
import resources.R.drawable as Drawables
import resources.R.string as Strings

@Composable
fun subscriberExclusiveBadge(
    modifier: Modifier = Modifier,
    availabilityBadge: AvailabilityBadge2?,
    backgroundColor: Color,
    padding: Dp
) {
    // Icon and its description for the access type; other types show nothing
    val result = when (availabilityBadge?.availabilityBadgeType) {
        // In each pair, first is the drawable and second is the string resource used as the
        // image's contentDescription.
        ContentAccessType.SUBSCRIPTION_REQUIRING ->
            Pair(
                Drawables.subscriber_exclusive_immersive_left_icon,
                Strings.subscriber_exclusive
            )
        // FAMILY_BUNDLE pairs its own icon with the premium_exclusive string.
        ContentAccessType.FAMILY_BUNDLE ->
            Pair(
                Drawables.family_bundle_exclusive_left_aligned,
                Strings.premium_exclusive
            )
        else -> null
    }
    result?.let {
        // The caller's padding comes before clip and background, so it acts as an outer margin,
        // and clipping before background gives the fill its 4dp rounded corners.
        Box(
            modifier = modifier
                .padding(padding)
                .clip(RoundedCornerShape(4.dp))
                .background(backgroundColor),
            contentAlignment = Alignment.TopStart
        ) {
            // The image's own 8dp padding lies inside the colored box and keeps the icon away from
            // the box's edges.
            Image(
                painter = painterResource(result.first),
                contentDescription = stringResource(result.second),
                modifier = Modifier
                    .padding(8.dp),
                alignment = Alignment.TopStart
            )
        }
    }

}
