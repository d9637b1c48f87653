/*
 * Builds app bar, body, grid and spacing dimens once per instance from a set of typography tokens
 * and serves them through TypographySpec. Only the header and text styles come from the tokens;
 * every size and spacing is a fixed constant, and grid and spacing use their default constructors.
 * Subclasses differ only in which tokens they pass in.
 */
package app.typography

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dimens.AppBarDimens
import dimens.BodyDimens
import dimens.DividerDimens
import dimens.GridDimens
import dimens.SpacingDimens
import spec.TypographySpec
import designsystem.TextStyleHolder
import typography.TypographyTokens

/**
 * Provides dimens based on the given typography definitions.
 */
abstract class TypographyStyle(typography: TypographyTokens) : TypographySpec {

    /**
     * The title uses the tokens' header style on one line; the toolbar is 56dp high, with a 72dp
     * tappable height.
     */
    private val titleStyle = AppBarDimens(
            titleText = TextStyleHolder(style = typography.headerStyle, maxLines = 1),
            actionSpacing = 0.dp,
            elevation = 0.5.dp,
            homeLogoDimen = 36.dp,
            titleContentPadding = PaddingValues(top = 4.dp),
            toolbarHeight = 56.dp,
            toolbarTappableHeight = 72.dp
    )

    /**
     * Body text and actions are centered and limited to one line; actions reuse the header style.
     */
    private val bodyStyle = BodyDimens(
            // Body Text Formatting
            textStyle = TextStyleHolder(style = typography.textStyle, maxLines = 1, textAlign = TextAlign.Center),
            actionStyle = TextStyleHolder(style = typography.headerStyle, maxLines = 1, textAlign = TextAlign.Center),

            // Padding
            actionPadding = 0.dp,

            // Styling
            dividerStyle = DividerDimens.Line(0.5.dp),
            tabsEmphasisHeight = 4.dp
    )

    private val gridStyle = GridDimens()

    private val spacingStyle = SpacingDimens()

    /**
     * Each getter returns the same instance built at construction, not a new one per call.
     */
    override fun titleStyle(): AppBarDimens = titleStyle
    override fun bodyStyle(): BodyDimens = bodyStyle
    override fun gridStyle(): GridDimens = gridStyle
}
