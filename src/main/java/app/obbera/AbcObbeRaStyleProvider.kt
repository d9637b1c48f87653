/*
 * Builds, for one set of AldeRaComponentDetails, a nested tree of layout descriptors for a
 * centered card. The tree is a full-size overlay holding a rounded, solid-colored card, which in
 * turn stacks a background image, a close icon at the top end, and a vertical column of title,
 * headline, body text and two buttons. The card size, the body column's insets, height and
 * position, and the chosen image all follow one three-way split read during composition: tablet,
 * non-tablet in landscape, and everything else. Null texts become empty placeholders rather than
 * being dropped, so each child list keeps its fixed length. The three callbacks are handed down
 * unchanged to the close icon and the two buttons.
 */
package app.obbera

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config.IconContentConfiguration
import app.config.ViewConfiguration
import app.config.ViewInteractionConfiguration
import app.config.ViewLayoutConfiguration
import app.config.ViewStyleConfiguration
import app.content.Image2 as Image
import app.icon.IconConfiguration
import app.resources.R
import obbera.component.AldeRaComponentDetails
import obbera.style.AldeRaStyleProvider
import obbera.style.AldeRaStyleType
import theme.PrismColorPalette
import prism.PrismTypography
import actionbar.ActionBarItem
import ui.device.isLandscape
import image.ImageComponent as BackgroundImageContent
import image.ImageConfiguration
import text.LabelConfig
import text.LabelDefaults as NoLabelConfig
import text.TextAttribute as TextAlignments
import text.TextConfig
import text.TextContent
import text.TextStyleSpec as TextStyles
import ui.stack.ContentWrapper
import ui.stack.StackContent
import ui.stack.wrapConfiguration
import ui.stack.wrapConfiguration as wrapItem
import ui.stack.wrapStack
import app.ui.AccessibilityConfig
import layout.Alignment2 as Alignment
import layout.Axis
import app.style.ColorStop
import layout.ScrollType as ContentScrollBehaviour
import app.ui.Dimensions as DpRange
import practical.DpValue
import app.ui.LayoutSize
import app.ui.Padding
import app.style.ShapeSpec
import app.ui.StyleBackground

/**
 * Holds no mutable state. The two text styles below are derived once at construction from the
 * injected typography, while every descriptor is rebuilt on each call to
 * provideAldeRaStackConfiguration.
 */
class AbcObbeRaStyleProvider(
    val prismTypography: PrismTypography,
    val prismColorPalette: PrismColorPalette,
) : AldeRaStyleProvider {

    /**
     * Copy of the body typography with weight 400 and a 16 sp line height; all other fields of the
     * body style, such as font size, are kept.
     */
    val bodyStyle = prismTypography.body
        .copy(
            fontWeight = FontWeight.W400,
            lineHeight = 16.sp,
        )

    /**
     * Copy of the title typography with size 18 sp, weight 700 and line height 20 sp; only
     * titleContainer uses it.
     */
    val titleStyle = prismTypography.title
        .copy(
            fontSize = 18.sp,
            fontWeight = FontWeight.W700,
            lineHeight = 20.sp,
        )

    /**
     * Entry point of the provider interface: returns the outermost overlay, which fills the
     * available space and centers the single card from mainContainer. It sets insets of 22 on the
     * start and top edges only, and carries a test tag so UI tests can find it.
     */
    @Composable
    override fun provideAldeRaStackConfiguration(
        obbeRaComponentDetails: AldeRaComponentDetails,
        primaryAction: () -> Unit,
        secondaryAction: () -> Unit,
        closeAction: () -> Unit,
    ): StackContent {
        return StackContent(
            containerView = ViewConfiguration(
                layout = ViewLayoutConfiguration(
                    contentSize = LayoutSize.FillMaxSize,
                    insetPadding = Padding(start = 22f, top = 22f)
                ),
                accessibility = AccessibilityConfig(
                    testTag = "obbeRaTransparentContainer",
                ),
            ),
            axis = Axis.OVERLAY,
            alignment = Alignment.CENTER,
            placeableContent = listOf(
                mainContainer(
                    obbeRaComponentDetails = obbeRaComponentDetails,
                    primaryAction = primaryAction,
                    secondaryAction = secondaryAction,
                    closeAction = closeAction
                )
            )
        )
    }

    /**
     * Builds the card. Its size comes from containerSize(), called once per dimension, and each Dp
     * is unwrapped to its float, so a phone in portrait gives DpValue(331f) by DpValue(472f). The
     * background string is parsed with Android's Color.parseColor, which throws
     * IllegalArgumentException for a string it cannot read, so such input ends composition with
     * that exception. Corners are rounded by 24. The children are the background image, the close
     * icon pinned TOP_END, and the body column, in that order.
     */
    @Composable
    fun mainContainer(
        obbeRaComponentDetails: AldeRaComponentDetails,
        primaryAction: () -> Unit,
        secondaryAction: () -> Unit,
        closeAction: () -> Unit,
    ): ContentWrapper = StackContent(
        containerView = ViewConfiguration(
            style = ViewStyleConfiguration(
                background = StyleBackground.SolidColor2(
                    color = ColorStop.ColorValue(
                        // Falls back to the palette background when no color string is supplied
                        color = obbeRaComponentDetails.backgroundColor
                            ?.let { Color(android.graphics.Color.parseColor(it)) }
                            ?: prismColorPalette.background
                    )
                ),
                decorations = listOf(ShapeSpec.Spec.Rounded(24f))
            ),
            layout = ViewLayoutConfiguration(
                contentSize = LayoutSize.DimensionSize(
                    width = DpValue(containerSize().first.value),
                    height = DpValue(containerSize().second.value)
                ),
            ),
        ),
        axis = Axis.OVERLAY,
        placeableContent = listOf(
            backgroundImageConfiguration(
                obbeRaComponentDetails = obbeRaComponentDetails
            ),
            closeIconConfig(
                closeAction = closeAction
            ).wrapConfiguration(
                position = Alignment.TOP_END,
            ),
            bodyVerticalContainer(
                obbeRaComponentDetails = obbeRaComponentDetails,
                primaryAction = primaryAction,
                secondaryAction = secondaryAction
            )
        )
    ).wrapStack(position = Alignment.CENTER)

    /**
     * Close control with an 8 inset on every side, tinted with the palette's secondary text color,
     * and running closeAction on click. The interaction source is remembered so the same instance
     * survives recomposition at this call site, which is why the function must be composable.
     */
    @Composable
    fun closeIconConfig(
        closeAction: () -> Unit,
    ): IconConfiguration {
        return IconConfiguration(
            rootView = ViewConfiguration(
                layout = ViewLayoutConfiguration(insetPadding = Padding(8f, 8f, 8f, 8f)),
                interactionConfiguration = ViewInteractionConfiguration(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    onClick = closeAction
                )
            ),
            content = IconContentConfiguration(
                iconImageVector = Icons.Default.Close,
                iconTint = ColorStop.ColorValue(
                    color = prismColorPalette.secondaryText
                )
            ),
            accessibility = AccessibilityConfig(
                testTag = "obbeRaCloseButton",
                contentDescription = "Close"
            ),
        )
    }

    /**
     * Chooses one of three image URLs from the details using retrieveAldeRaStyleType() and centers
     * a full-size image built from it. A null URL still adds a child, just one whose component has
     * no image.
     */
    @Composable
    fun backgroundImageConfiguration(
        obbeRaComponentDetails: AldeRaComponentDetails,
    ): ContentWrapper = backgroundImage(
        imageUrl = when (retrieveAldeRaStyleType()) {
            // Non-tablet in portrait.
            AldeRaStyleType.COMPACT_PORTRAIT -> obbeRaComponentDetails.compactPortraitImage
            // Non-tablet in landscape, the same condition that isCompactLandscape() checks.
            AldeRaStyleType.COMPACT_LANDSCAPE -> obbeRaComponentDetails.compactLandscapeImage
            // Tablet, in either orientation.
            AldeRaStyleType.REGULAR -> obbeRaComponentDetails.regularImage
        }
    ).wrapConfiguration(
        position = Alignment.CENTER,
    )

    /**
     * Text-and-button column laid over the card. Its height range comes from
     * bodyVerticalContainerSpecs(), its insets from bodyVerticalContainerPadding() and its
     * position from bodyOverlayContainerAlignment(), and it uses the INLINE scroll type. The
     * children always come in the same order: title, headline, body, then the button column.
     */
    @Composable
    fun bodyVerticalContainer(
        obbeRaComponentDetails: AldeRaComponentDetails,
        primaryAction: () -> Unit,
        secondaryAction: () -> Unit,
    ): ContentWrapper = StackContent(
        containerView = ViewConfiguration(
            layout = ViewLayoutConfiguration(
                contentSize = LayoutSize.WidthHeightRange(heightRange = DpRange(bodyVerticalContainerSpecs())),
                insetPadding = bodyVerticalContainerPadding()
            ),
        ),
        axis = Axis.VERTICAL,
        alignment = Alignment.CENTER,
        scrollType = ContentScrollBehaviour.INLINE,
        placeableContent = listOf(
            titleContainer(title = obbeRaComponentDetails.title),
            headlineContainer(headline = obbeRaComponentDetails.headline),
            bodyContainer(body = obbeRaComponentDetails.body),
            bodyButtonsVerticalContainer(
                obbeRaComponentDetails = obbeRaComponentDetails,
                primaryAction = primaryAction,
                secondaryAction = secondaryAction
            )
        )
    ).wrapStack(position = bodyOverlayContainerAlignment())

    /**
     * Title in the primary text color with the 18 sp bold style and a 12 bottom inset. It is not
     * composable because it reads no resources and remembers nothing.
     */
    fun titleContainer(
        title: String?,
    ): ContentWrapper = title.labelConfig(
        textColor = prismColorPalette.primaryText,
        textStyle = titleStyle,
        bottomPadding = 12f,
    ).wrapItem(position = Alignment.CENTER)

    /**
     * Headline uses the typography's headline style unchanged and the secondary text color, the
     * same color as the close icon tint and the primary button text.
     */
    fun headlineContainer(
        headline: String?,
    ): ContentWrapper =
        headline.labelConfig(
            textColor = prismColorPalette.secondaryText,
            textStyle = prismTypography.headline,
            bottomPadding = 12f,
        ).wrapItem(position = Alignment.CENTER)

    /**
     * Body text in the primary color with bodyStyle. Its 24 bottom inset, twice the 12 used by
     * title and headline, sets the gap above the button column.
     */
    fun bodyContainer(
        body: String?,
    ): ContentWrapper =
        body.labelConfig(
            textColor = prismColorPalette.primaryText,
            textStyle = bodyStyle,
            bottomPadding = 24f,
        ).wrapItem(position = Alignment.CENTER)

    // Returns an empty label when there is no text
    fun String?.labelConfig(
        textColor: Color,
        textStyle: TextStyle,
        bottomPadding: Float,
    ): LabelConfig = if (this != null) {
        // Any non-null string becomes a centered label. The bottom inset is the only padding set
        // on it, so the vertical spacing between labels is set here.
        LabelConfig(
            viewConfiguration = ViewConfiguration(
                layout = ViewLayoutConfiguration(
                    insetPadding = Padding(bottom = bottomPadding),
                )
            ),
            text = TextContent(this),
            textConfiguration = TextConfig(
                color = ColorStop.ColorValue(textColor),
                textStyle = TextStyles.TextStyleHolder(style = textStyle),
                textAlignment = listOf(
                    TextAlignments.TextAlignment(
                        textAlign = TextAlign.Center
                    )
                )
            )
        )
    } else {
        // Null text yields NoLabelConfig.empty(), which keeps the column's four children in place.
        NoLabelConfig.empty()
    }

    /**
     * Button column whose height range is buttonSize().second, 40 dp on every device class. The
     * primary button is listed first, then the secondary.
     */
    @Composable
    fun bodyButtonsVerticalContainer(
        obbeRaComponentDetails: AldeRaComponentDetails,
        primaryAction: () -> Unit,
        secondaryAction: () -> Unit,
    ): ContentWrapper = StackContent(
        containerView = ViewConfiguration(
            layout = ViewLayoutConfiguration(
                contentSize = LayoutSize.WidthHeightRange(
                    heightRange = DpRange(buttonSize().second)
                ),
            )
        ),
        axis = Axis.VERTICAL,
        alignment = Alignment.CENTER,
        placeableContent = listOf(
            primaryButtonConfig(
                primaryText = obbeRaComponentDetails.primaryButtonText,
                primaryAction = primaryAction
            ),
            secondaryButtonConfig(
                secondaryText = obbeRaComponentDetails.secondaryButtonText,
                secondaryAction = secondaryAction
            ),
        )
    ).wrapStack(position = Alignment.CENTER)

    /**
     * Full-size image descriptor. A null imageUrl leaves the component's image null, while any
     * non-null value is wrapped and passed on as is.
     */
    fun backgroundImage(imageUrl: String?): ImageConfiguration =
        ImageConfiguration(
            layout = ViewLayoutConfiguration(
                LayoutSize.FillMaxSize,
            ),
            component = BackgroundImageContent(
                image = imageUrl?.let { Image(url = it) }
            ),
            accessibility = AccessibilityConfig(
                testTag = "obbeRaBackgroundImage",
            )
        )

    /**
     * Filled button with the accent background and secondary text color, tagged
     * obbeRaPrimaryButton. Null text gives an empty ActionBarItem, to which primaryAction is not
     * attached.
     */
    @Composable
    fun primaryButtonConfig(
        primaryText: String?,
        primaryAction: () -> Unit,
    ): ContentWrapper = buttonConfig(
        text = primaryText,
        backgroundColor = prismColorPalette.accent,
        textColor = prismColorPalette.secondaryText,
        accessibilityLabel = "obbeRaPrimaryButton",
        textStyle = prismTypography.button,
        action = primaryAction
    ).wrapItem()

    /**
     * Button with a transparent background and accent-text colored label, tagged obbeRaSecondary.
     * Like the primary button, it falls back to an empty item when its text is null.
     */
    @Composable
    fun secondaryButtonConfig(
        secondaryText: String?,
        secondaryAction: () -> Unit,
    ): ContentWrapper = buttonConfig(
        text = secondaryText,
        backgroundColor = Color.Transparent,
        textColor = prismColorPalette.accentText,
        textStyle = prismTypography.button,
        accessibilityLabel = "obbeRaSecondary",
        action = secondaryAction
    ).wrapItem()

    /**
     * Shared button builder. Only non-null text creates the view, style, label and click handler;
     * otherwise a default ActionBarItem is returned, the action is not attached and nothing is
     * remembered. Corners are rounded by 6 and the width range is DpRange(40.dp). A null
     * accessibilityLabel becomes an empty test tag.
     */
    @Composable
    fun buttonConfig(
        text: String?,
        backgroundColor: Color,
        textColor: Color,
        textStyle: TextStyle,
        insetPadding: Padding = Padding(),
        accessibilityLabel: String? = null,
        action: () -> Unit,
    ): ActionBarItem = if (text != null) {
        ActionBarItem(
            viewConfig = ViewConfiguration(
                layout = ViewLayoutConfiguration(
                    insetPadding = insetPadding,
                    contentSize = LayoutSize.WidthHeightRange(
                        widthRange = DpRange(40.dp)
                    )
                ),
                style = ViewStyleConfiguration(
                    background = StyleBackground.SolidColor2(
                        color = ColorStop.ColorValue(color = backgroundColor)
                    ),
                    decorations = listOf(ShapeSpec.Spec.Rounded(6f))
                ),
                interactionConfiguration = ViewInteractionConfiguration(
                    interactionSource = remember {
                        // Remembered inside the non-null branch, and Compose keys remember by
                        // position. So a button whose text turns null and back gets a new
                        // interaction source when it reappears.
                        MutableInteractionSource()
                    },
                    onClick = action
                )
            ),
            label = LabelConfig(
                text = TextContent(text),
                textConfiguration = TextConfig(
                    color = ColorStop.ColorValue(color = textColor),
                    textStyle = TextStyles.TextStyleHolder(style = textStyle),
                    textAlignment = listOf(TextAlignments.TextAlignment(textAlign = TextAlign.Center)),
                ),
                accessibility = AccessibilityConfig(testTag = accessibilityLabel.orEmpty())
            )
        )
    } else {
        ActionBarItem()
    }

    /**
     * Body column insets for each device class. On a phone in portrait, 24 start plus 220 end take
     * 244 of the card's 331 dp width. On a tablet, 24 plus 278 are taken from 540 dp. Compact
     * landscape uses no start inset, 60 at the end and 40 above and below.
     */
    @Composable
    fun bodyVerticalContainerPadding(): Padding = when {
        // The tablet check comes first, so a tablet in landscape takes this branch and never the
        // compact landscape one; the other device helpers use the same order.
        booleanResource(R.bool.tablet) -> Padding(start = 24f, top = 24f, end = 278f, bottom = 32f)
        isCompactLandscape() -> Padding(start = 0f, top = 40f, end = 60f, bottom = 40f)
        else -> Padding(start = 24f, top = 24f, end = 220f, bottom = 32f)
    }

    /**
     * Card width and height for each device class. Compact landscape is the only case wider than
     * tall, at 620 by 332.
     */
    @Composable
    fun containerSize(): Pair<Dp, Dp> = when {
        booleanResource(R.bool.tablet) -> Pair(540.dp, 556.dp)
        isCompactLandscape() -> Pair(620.dp, 332.dp)
        else -> Pair(331.dp, 472.dp)
    }

    /**
     * Width and height for the buttons. Only the height, 40 dp in every branch, is read by
     * bodyButtonsVerticalContainer.
     */
    @Composable
    fun buttonSize(): Pair<Dp, Dp> = when {
        booleanResource(R.bool.tablet) -> Pair(240.dp, 40.dp)
        isCompactLandscape() -> Pair(280.dp, 40.dp)
        else -> Pair(320.dp, 40.dp)
    }

    /**
     * Position of the body column inside the card. Only compact landscape differs, placing it at
     * RIGHT, which pairs with its zero start inset.
     */
    @Composable
    fun bodyOverlayContainerAlignment(): Alignment = when {
        booleanResource(R.bool.tablet) -> Alignment.CENTER
        isCompactLandscape() -> Alignment.RIGHT
        else -> Alignment.CENTER
    }

    /**
     * Height value for the body column's range: 540 dp on tablets and 320 dp otherwise, because
     * both non-tablet branches return the same value.
     */
    @Composable
    fun bodyVerticalContainerSpecs(): Dp = if (booleanResource(R.bool.tablet)) {
        540.dp
    } else {
        if (isCompactLandscape()) {
            320.dp
        } else {
            320.dp
        }
    }

    /**
     * True only for a non-tablet device in landscape. Together with the tablet flag, it splits
     * devices into the three classes used by every size helper.
     */
    @Composable
    fun isCompactLandscape(): Boolean = !booleanResource(R.bool.tablet) && isLandscape()

    /**
     * Maps the device class to the style type that picks the background image. A tablet always
     * gives REGULAR, and orientation is checked only for non-tablets.
     */
    @Composable
    fun retrieveAldeRaStyleType(): AldeRaStyleType = when {
        booleanResource(R.bool.tablet) -> AldeRaStyleType.REGULAR
        isLandscape() -> AldeRaStyleType.COMPACT_LANDSCAPE
        else -> AldeRaStyleType.COMPACT_PORTRAIT
    }

}
