package cards.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.cards2.MediaBadge
import app.content.AspectRatio
import app.theme2.CodeBlockSpec
import app.theme2.ThemeColors
import app.ui.modules.AppTheme
import app.ui.modules.ModuleStyles
import app.ui.modules.ModuleTypography
import badges.CardMediaBadge
import resources.R

/** The immersive (gallery) card's frame ratio and title style. */
data class CardSpec(
    val aspectRatio: AspectRatio.Crop = AspectRatio.RatioTokens.Default,
    val titleTextStyle: TextStyle = Typography().titleLarge,
)

/**
 * The immersive cards' specs: the card's and the colours of the text over its image; the enhanced
 * immersive card's layout and texts.
 */
data class CardSpecs(
    val cardSpec: CardSpec = CardSpec(),
    val codeBlockSpec: CodeBlockSpec = CodeBlockSpec(),
    val enhancedImmersive: CodeBlockSpec = CodeBlockSpec(),
)

/** The enhanced immersive card's frame ratio, title style and gap below its text. */
data class CardSpacing(
    val defaultAspectRatio: AspectRatio.Crop = AspectRatio.RatioTokens.Default,
    val titleText: TextStyle = Typography().titleLarge,
    val md: Dp = 16.dp,
)

private val cardSpecs = CardSpecs()

val AppTheme.specs: CardSpecs get() = cardSpecs
val ModuleStyles.spacing: CardSpacing get() = CardSpacing(titleText = cardSpecs.cardSpec.titleTextStyle)
val ModuleStyles.colors: ThemeColors get() = ThemeColors()
val ModuleTypography.enhancedCard: CodeBlockSpec get() = cardSpecs.codeBlockSpec
val ColorScheme.badgeBackground: Color get() = scrim.copy(alpha = 0.6f)

/** The dark gradient at the bottom of an immersive card that keeps its text readable. */
@Composable
fun GradientOverlay(color: Color) {
    Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color.Transparent, color))))
}

/** [GradientOverlay] as the regular gallery card draws it. */
@Composable
fun Divider(color: Color) = GradientOverlay(color.copy(alpha = 0.7f))

/** The gallery's media badge and photo count, shown once the last image is reached. */
@Composable
fun Badge(mediaBadge: MediaBadge, count: Int) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Row(
            Modifier.background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(16.dp)).padding(horizontal = 12.dp, vertical = 6.dp)
                .testTag("galleryLastImageBadge"),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            CardMediaBadge(mediaBadge = mediaBadge)
            Text(stringResource(R.string.gallery_count_badge, count.toString()), color = Color.White)
        }
    }
}

/** [Badge] as the enhanced gallery card draws it over its last image. */
@Composable
fun LastImageOverlay(mediaBadge: MediaBadge, pageCount: Int) = Badge(mediaBadge, pageCount)

/** One dot per image, the shown one filled, at the bottom of the card. */
@Composable
fun Dots(count: Int, pagerState: PagerState) {
    if (count < 2) return
    Box(Modifier.fillMaxSize().padding(bottom = 8.dp), contentAlignment = Alignment.BottomCenter) {
        Row(Modifier.testTag("galleryDots"), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            repeat(count) { index ->
                val alpha = if (index == pagerState.currentPage) 1f else 0.5f
                Box(Modifier.size(6.dp).background(Color.White.copy(alpha = alpha), CircleShape))
            }
        }
    }
}

/** "shown / total" at the top end of the card. */
@Composable
fun ImageCounter(totalCount: Int, pagerState: PagerState) {
    if (totalCount < 2) return
    Box(Modifier.fillMaxSize().padding(12.dp), contentAlignment = Alignment.TopEnd) {
        Text(
            "${minOf(pagerState.currentPage + 1, totalCount)}/$totalCount",
            color = Color.White,
            modifier = Modifier.background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(12.dp))
                .padding(horizontal = 8.dp, vertical = 2.dp).testTag("galleryImageCounter"),
        )
    }
}

@Composable
fun Title(text: String, textStyle: TextStyle, textColor: Color, colorScheme: ColorScheme) {
    Text(text, style = textStyle, color = if (textColor == Color.Unspecified) colorScheme.onSurface else textColor,
        modifier = Modifier.testTag("immersiveCardTitle"))
}

@Composable
fun CardPrimaryText(text: String, style: TextStyle, color: Color, textScheme: CodeBlockSpec) =
    Text(text, style = style, color = if (color == Color.Unspecified) textScheme.titleText else color,
        modifier = Modifier.testTag("immersiveCardTitle"))

/** The card's metadata items on one line. */
@Composable
fun MetadataRow(items: List<String>, codeBlockSpec: CodeBlockSpec, colorScheme: ColorScheme) {
    if (items.isEmpty()) return
    Text(items.joinToString(" · "), color = codeBlockSpec.metadataText, modifier = Modifier.testTag("immersiveCardMetadata"))
}

@Composable
fun CardMetadataRow(cardMetadata: List<String>, colors: ThemeColors, textScheme: CodeBlockSpec) =
    Column { MetadataRow(cardMetadata, textScheme, AppTheme.colors.cardScheme) }

/** Texts shared by the immersive cards. */
object ConfigurationComponent {
    @Composable
    fun SecondaryText(text: String, codeBlockSpec: CodeBlockSpec, themeColors: ThemeColors) =
        Text(text, color = codeBlockSpec.secondaryText, modifier = Modifier.testTag("immersiveCardSecondaryText"))
}
