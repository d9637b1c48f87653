/*
 * Draws a "live" badge as a row holding an icon, a 4dp gap and a text label, or draws nothing when
 * the badge type is NONE. The caller supplies the colors and a TextStyleHolder, whose textStyle is
 * passed to StateBadgeView along with the live string.
 */
package badges

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.cards2.StateBadgeType
import app.res.R.drawable as AudioFocusMode
import app.res.R.string as navigationBar
import designsystem.TextStyleHolder
import app.ui.components.StateBadgeView

/**
 * Because badgeType defaults to NONE, a caller that leaves it out gets no badge at all.
 */
@Composable
fun stateBadge(
    modifier: Modifier = Modifier,
    badgeType: StateBadgeType? = StateBadgeType.NONE,
    backgroundColor: Color,
    textColor: Color,
    textStyle: TextStyleHolder
) {
    // Any type other than NONE, including null, shows the live badge
    if (badgeType != StateBadgeType.NONE) {
        // The first padding comes before background, so the 8dp start and top gap stays outside
        // the colored area, while the 8dp horizontal and 6dp vertical padding sits inside it
        // around the content.
        Row(
            modifier = modifier
                .padding(start = 8.dp, top = 8.dp)
                .background(backgroundColor)
                .padding(horizontal = 8.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Its contentDescription is null, so the icon gets no label of its own, and the text
            // beside it is the only label.
            Image(
                imageVector = ImageVector.vectorResource(AudioFocusMode.icon_live_badge),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(4.dp))
            StateBadgeView(
                text = stringResource(navigationBar.state_badge_live),
                style = textStyle.textStyle,
                color = textColor
            )
        }
    }
}
