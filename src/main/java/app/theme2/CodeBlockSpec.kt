package app.theme2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.content.AspectRatio
import designsystem.TextStyleHolder

/**
 * The colours of the text laid over an immersive card's image: its media badge, title, secondary
 * text and metadata, the gradient under them and the badge's accent; and the enhanced immersive
 * card's layout: its [shape], the ratio it takes when its style names none, the paddings of its
 * content and action row, how its image fills it, and its texts' styles.
 */
data class CodeBlockSpec(
    val badgeText: Color = Color.White,
    val titleText: Color = Color.White,
    val secondaryText: Color = Color.White.copy(alpha = 0.85f),
    val metadataText: Color = Color.White.copy(alpha = 0.7f),
    val gradient: Color = Color.Black.copy(alpha = 0.7f),
    val accent: Color = Color.White,
    val shape: Shape = RoundedCornerShape(12.dp),
    val defaultAspectRatio: AspectRatio.Crop = AspectRatio.Crop.Ratio4x3,
    val contentPadding: PaddingValues = PaddingValues(16.dp),
    val rowPadding: PaddingValues = PaddingValues(top = 8.dp),
    val thumbnailStyle: ContentScale = ContentScale.Crop,
    val stateBadgeStyle: TextStyleHolder = TextStyleHolder(TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold)),
    val badgePadding: Dp = 8.dp,
    val stateTextStyle: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold),
    val titleStyle: TextStyle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold),
    val secondaryStyle: TextStyle = TextStyle(fontSize = 14.sp),
    val metadataStyle: TextStyle = TextStyle(fontSize = 12.sp),
)
