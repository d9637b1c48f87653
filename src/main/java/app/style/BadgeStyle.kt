package app.style

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The shape of a badge chip: its [height], [shape], [padding], the [spacing] between its icon and
 * text, the [iconHeight] and text style ([textUnit]), and the shape, padding and text of the count
 * beside it.
 */
data class BadgeStyle(
    val height: Dp = 20.dp,
    val shape: Shape = RoundedCornerShape(4.dp),
    val padding: PaddingValues = PaddingValues(horizontal = 6.dp),
    val spacing: Dp = 4.dp,
    val iconHeight: Dp = 12.dp,
    val textUnit: TextStyle = Typography().labelSmall,
    val countShape: Shape = RoundedCornerShape(4.dp),
    val countPadding: PaddingValues = PaddingValues(horizontal = 4.dp),
    val countTextUnit: TextStyle = Typography().labelSmall,
)

/** The badge styles of a card: the state badges' [defaultBadge], the [tagBadge] (topic, live updates) and the [exclusiveBadge], and the space below them. */
data class CardBadges2(
    val defaultBadge: BadgeStyle = BadgeStyle(),
    val tagBadge: BadgeStyle = BadgeStyle(),
    val exclusiveBadge: BadgeStyle = BadgeStyle(),
    val bottomPadding: Dp = 8.dp,
)
