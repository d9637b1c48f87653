package app.style

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Typography
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The colours of the badges drawn over a card's thumbnail: its media badge, its text (duration) badge and its state badge. */
data class ColorScheme2(
    val mediaBadgeColors: MediaBadgeColors = MediaBadgeColors(),
    val textBadgeColors: TextBadgeColors = TextBadgeColors(),
    val stateBadgeColors: StateBadgeColors = StateBadgeColors(),
)

data class MediaBadgeColors(
    val background: Color = Color.Black.copy(alpha = 0.6f),
    val accent: Color = Color.White,
)

/** A text badge's [background], [text] colour and the tint of its [icon]. */
data class TextBadgeColors(
    val background: Color = Color.Black.copy(alpha = 0.6f),
    val text: Color = Color.White,
    val icon: IconColors = IconColors(),
)

data class IconColors(val tint: Color = Color.White)

data class StateBadgeColors(
    val textColor: Color = Color.White,
    val backgroundColor: Color = Color(0xFFD32F2F),
)

/** Where a text badge sits on the thumbnail, its icon's size, shape, padding and text. */
data class TextBadgeStyle(
    val alignment: Alignment = Alignment.BottomStart,
    val iconSize: Dp = 16.dp,
    val shape: Shape = RoundedCornerShape(4.dp),
    val padding: PaddingValues = PaddingValues(horizontal = 6.dp, vertical = 2.dp),
    val textStyle: TextStyle = Typography().labelSmall,
)

/** Where a state badge sits on the thumbnail, and whether its dot pulses. */
data class StateBadgeStyle(
    val alignment: Alignment = Alignment.TopStart,
    val animated: Boolean = true,
)
