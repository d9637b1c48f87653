/*
 * Draws two badges laid over a thumbnail as Compose rows. The duration badge takes its colours,
 * shape, padding and text style from the style and colour scheme it is given. The live state badge
 * uses fixed padding and corners, and its dot may pulse. The two composables share no state, and
 * each tags its row for UI tests.
 */
package app.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cards2.StateBadgeType
import app.content.Titled
import app.resource.AppStrings
import app.style.TextBadgeColors
import app.style.TextBadgeStyle
import helpers.StringHelper

/**
 * The duration badge over a thumbnail: [icon] (e.g. a play icon) beside the duration that
 * [titled] carries as its title, on the badge's background.
 */
@Composable
fun DurationBadgeComposable(
    titled: Titled,
    modifier: Modifier = Modifier,
    textBadgeStyle: TextBadgeStyle,
    colorScheme: TextBadgeColors,
    stringHelper: StringHelper,
    icon: @Composable () -> Unit = {},
) {
    // Background comes before padding, so the fill covers the padded area; swapping them would
    // shrink the fill to the content's bounds.
    Row(
        modifier = modifier
            .background(colorScheme.background, textBadgeStyle.shape)
            .padding(textBadgeStyle.padding)
            .testTag("durationBadge"),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon slot defaults to an empty lambda, so without an icon the row holds only the
        // duration text.
        icon()
        Text(text = titled.title, style = textBadgeStyle.textStyle, color = colorScheme.text)
    }
}

/**
 * A state badge over a thumbnail: the live label after a dot, which pulses when [isAnimated].
 * Other types than the live ones draw nothing.
 */
@Composable
fun StateBadgeComposable(
    modifier: Modifier = Modifier,
    type: StateBadgeType,
    textColor: Color,
    backgroundColor: Color,
    isAnimated: Boolean,
) {
    // Only the three live types get past here; NONE, LIVE_UPDATES and the news types return with
    // nothing drawn.
    if (type != StateBadgeType.LIVE && type != StateBadgeType.LIVE_ON_THUMBNAIL && type != StateBadgeType.LIVE_ON_INLINE_CARD) return
    val pulse = if (isAnimated) {
        // The transition exists only while animated: alpha runs from 1 to 0.2 in 800 ms and then
        // reverses, so one full pulse lasts 1.6 s.
        val alpha by rememberInfiniteTransition(label = "stateBadge")
            .animateFloat(1f, 0.2f, infiniteRepeatable(tween(800), RepeatMode.Reverse), label = "stateBadgeDot")
        alpha
    } else 1f
    Row(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp)
            .testTag("stateBadge"),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Alpha is applied before the background, so the pulse fades the dot's fill; it stays at 1
        // when not animated.
        Box(Modifier.size(6.dp).alpha(pulse).background(textColor, CircleShape))
        // The label is always the live string, whichever live type was passed.
        Text(text = stringResource(AppStrings.live_state_badge), style = MaterialTheme.typography.labelSmall, color = textColor)
    }
}
