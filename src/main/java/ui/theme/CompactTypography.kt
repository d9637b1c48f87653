/*
 * Builds the compact set of component styles that this class supplies as a ThemeSpec. Each
 * property is an eager val, computed once when the object is constructed. Each property pairs text
 * styles taken from the TypographyTokens argument with fixed dp sizes, shapes and modes. The
 * object holds no mutable state and has no methods, so the tokens passed in fix every text style
 * for the object's whole life. menuItem and avatar carry no override modifier, so they can be
 * reached only through a CompactTypography reference and not through ThemeSpec.
 */
package ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import components.BadgeSpec
import components.BlockStyle
import components.BorderConfig
import components.ButtonConfig
import components.ButtonDimensSpec
import designsystem.ButtonStyle
import components.IndentSpec
import components.IndicatorConfig
import components.LabelConfig
import components.ListPadding
import components.ShapeBorderSpec
import designsystem.TextStyleHolder
import config.ExpandMode
import app.content.AspectRatio
import shapes.ShapeDefaults
import app.theme2.ActionBarStyleTokens
import app.theme2.AvatarStyles
import app.theme2.BannerStyles
import app.theme2.BodySmallStyles
import app.theme2.CaptionSpec
import app.theme2.CaptionStyle
import app.theme2.CaptionStyles
import app.theme2.CardStyle
import app.theme2.CardStyles
import app.theme2.CheckboxSpec
import styles.CompactListRowStyle
import app.theme2.DialogStyles
import app.theme2.DividerPairSpec
import app.theme2.EmphasisSpec
import app.theme2.ExpandableStyles
import app.theme2.FootnoteSpec
import app.theme2.HeaderStyles
import app.theme2.HeadingSpec
import app.theme2.HelpSpec
import app.theme2.OverflowButtonStyle as IconSpec
import styles.ImageCardStyles
import app.theme2.LinkSpec
import styles.ListItemStyles
import app.theme2.MenuSpec
import app.theme2.MessageStyles
import app.theme2.NavigationBarStyles
import app.theme2.NodeGroupCardSectionStyle
import app.theme2.NodeHeaderLogoStyle
import app.theme2.TagStyles
import app.theme2.TextDecorationStyles
import app.theme2.ThemeSpec
import app.theme2.TitleSpec
import typography.TypographyTokens

/**
 * Compact variant of the component styles, built from the given typography tokens.
 */
class CompactTypography(abcTypographyCompact: TypographyTokens): ThemeSpec {

    /**
     * The indicator width takes the raw number of titleLarge's sp font size and reads it as dp, so
     * a 20 sp token gives a 20.dp width. That width does not follow the user's font scale the way
     * the text does. If the token's fontSize is TextUnit.Unspecified, its value is NaN and the
     * width becomes NaN too. All six BorderConfig values are zero, and textFieldHeight is 0.dp.
     */
    override val header = HeaderStyles(
        indicatorStyle = IndicatorConfig(
            width = abcTypographyCompact.titleLarge.fontSize.value.dp,
            padding = PaddingValues(start = 4.dp)
        ),
        containerShape = ShapeBorderSpec(shapeInfo = BorderConfig(0.dp, 0.dp, 0.dp, 0.dp, 0.dp, 0.dp)),
        padEnd = 215.dp,
        startPadding = 32.dp,
        headerTopPad = 12.dp,
        headerHeight = 16.dp,
        textFieldHeight = 0.dp,
        textTitleStyle = TextStyleHolder(maxLines = 1, style = abcTypographyCompact.bodySmall),
        textValStyle = TextStyleHolder(maxLines = 1, style = abcTypographyCompact.headlineLarge),
    )

    /**
     * flagShape is a pair of halves. RoundedCornerShape(6.dp, 6.dp) fills the positional topStart
     * and topEnd and leaves the bottom corners at zero, while the second shape rounds only
     * bottomStart and bottomEnd. Together they give a flag with rounded top and bottom ends. The
     * title and note text each stay on one line, and the 0.5.dp stroke is a hairline.
     */
    override val footnote = FootnoteSpec(
        noteFlagStyle = TextStyleHolder(maxLines = 1, style = abcTypographyCompact.titleLarge, padding = PaddingValues(end = 8.dp)),
        flagWidth = 6.dp,
        flagAlignment = Alignment.Top,
        flagShape = Pair(RoundedCornerShape(6.dp, 6.dp), RoundedCornerShape(bottomStart = 6.dp, bottomEnd = 6.dp)),
        noteEntryStroke = 0.5.dp,
        noteStyle = TextStyleHolder(maxLines = 1, style = abcTypographyCompact.bodyMedium, padding = PaddingValues(bottom = 16.dp)),
        rowContainerPad = PaddingValues(top = 0.dp, bottom = 8.dp),
        rowPad = PaddingValues(bottom = 8.dp),
    )
    /**
     * The three title levels and the two headline levels each map to a different token, from
     * displayMedium down to bodyMedium. The link style sets only an underline, so the surrounding
     * text style decides its other attributes.
     */
    override val navigationBar = NavigationBarStyles(
        title1 = TextStyleHolder(style = abcTypographyCompact.displayMedium),
        title2 = TextStyleHolder(style = abcTypographyCompact.displaySmall),
        title3 = TextStyleHolder(style = abcTypographyCompact.labelSmall),
        headline = TextStyleHolder(style = abcTypographyCompact.labelMedium),
        subHeadline = TextStyleHolder(style = abcTypographyCompact.bodyMedium),
        linkStyle = TextDecorationStyles(decoration = TextDecoration.Underline),
    )

    /**
     * The base and alt groups get equal values but separate TextStyleHolder instances. A change to
     * one group does not carry over to the other. Both content and header text are centered.
     */
    override val tabs = MessageStyles(
        base = MessageStyles.MessageBaseStyles(
            contentStyle = TextStyleHolder(style = abcTypographyCompact.bodyMedium, textAlign = TextAlign.Center),
            headerStyle = TextStyleHolder(style = abcTypographyCompact.headlineLarge, textAlign = TextAlign.Center)
        ),
        alt = MessageStyles.MessageAltStyles(
            contentStyle = TextStyleHolder(style = abcTypographyCompact.bodyMedium, textAlign = TextAlign.Center),
            headerStyle = TextStyleHolder(style = abcTypographyCompact.headlineLarge, textAlign = TextAlign.Center),
        )
    )

    /**
     * Link text can wrap to five lines. Bold weight and underline are held in a separate
     * TextDecorationStyles rather than copied into the bodyLarge style.
     */
    override val link = LinkSpec(
        unifiedStyle = TextStyleHolder(
            maxLines = 5,
            style = abcTypographyCompact.bodyLarge
        ),
        linkStyles = TextDecorationStyles(
            fontWeight = FontWeight.Bold,
            decoration = TextDecoration.Underline
        )
    )

    /**
     * The template text is one line with expand set, and it uses the same 16.dp horizontal inset
     * as the icons. Keep the two values equal if the template should line up with the icon row.
     */
    override val card = CardStyles(
        template = TextStyleHolder(
            maxLines = 1,
            style = abcTypographyCompact.bodySmall,
            expand = true,
            padding = PaddingValues(horizontal = 16.dp)
        ),
        title = TextStyleHolder(
            style = abcTypographyCompact.labelLarge
        ),
        headerHeight = 60.dp,
        headerPad = 40.dp,
        icons = PaddingValues(horizontal = 16.dp),
    )

    /**
     * Holds one caption style, headlineMedium, the same token that code.caption uses.
     */
    override val caption = CaptionStyles(
        caption = TextStyleHolder(style = abcTypographyCompact.headlineMedium)
    )

    /**
     * The two select-all paddings mirror each other: the start section has 16.dp before and 6.dp
     * after, the end section 6.dp before and 16.dp after. Both keep 16.dp at the bottom, so a
     * change to one side usually needs the mirrored change on the other.
     */
    override val listRow = CompactListRowStyle(
        text = TextStyleHolder(
            style = abcTypographyCompact.headlineMedium,
            textAlign = TextAlign.Center,
         ),
        title = TextStyleHolder(
            style = abcTypographyCompact.headlineLarge,
            textAlign = TextAlign.Center
        ),
        selectAllSectionEnd = TextStyleHolder(
            style = abcTypographyCompact.labelLarge,
            padding = PaddingValues(start= 6.dp, end = 16.dp, bottom = 16.dp),
        ),
        selectAllSectionStart = TextStyleHolder(
            style = abcTypographyCompact.labelLarge,
            padding = PaddingValues(start= 16.dp, end = 6.dp, bottom = 16.dp),
        ),
        cardShape = ShapeDefaults.medium,
        innerPadding = 1.dp
    )

    /**
     * The line limits run 3 for the headline, 2 for body and meta, and 1 for the caption. The
     * 48.dp by 24.dp button size is repeated as separate literals in dialog.sizing. itemPadding
     * sets no start inset, while contentPadding adds 14.dp at the start. The border pairs
     * ShapeDefaults.small with an all-zero BorderConfig.
     */
    override val listItem = ListItemStyles(
        headline = TextStyleHolder(
            maxLines = 3,
            style = abcTypographyCompact.headlineSmall
        ),
        body = TextStyleHolder(
            maxLines = 2,
            style = abcTypographyCompact.headlineLarge
        ),
        meta = TextStyleHolder(
            maxLines = 2,
            style = abcTypographyCompact.displayLarge,
            padding = PaddingValues(end = 8.dp)
        ),
        caption = TextStyleHolder(
            maxLines = 1,
            style = abcTypographyCompact.titleLarge
        ),
        buttonSize = ButtonDimensSpec.ButtonSizeSpec(
            buttonRowHeight = 48.dp,
            buttonWidth = 24.dp
        ),
        buttonConfig = ButtonConfig(),
        contentPadding = PaddingValues(start = 14.dp, bottom = 6.dp),
        iconSize = 20.dp,
        itemPadding = ListPadding(top = 12.dp, end = 12.dp, bottom = 12.dp),
        minHeight = 32.dp,
        spacing = 16.dp,
        footer = TextStyleHolder(
            style = abcTypographyCompact.titleSmall
        ),
        border = ShapeBorderSpec(
            shape = ShapeDefaults.small,
            shapeInfo = BorderConfig(0.dp, 0.dp, 0.dp, 0.dp, 0.dp, 0.dp)
        ),
    )

    /**
     * Only the title text, the selected text and a 20.dp horizontal margin are set here.
     * Everything else comes from the ActionBarStyleTokens defaults.
     */
    override val buttons = ActionBarStyleTokens(
        title = ActionBarStyleTokens.Title(
            text = TextStyleHolder(
                style = abcTypographyCompact.titleLarge,
            )
        ),
        selected = TextStyleHolder(
            style = abcTypographyCompact.headlineLarge,
        ),
        navContentMargin = PaddingValues(horizontal = 20.dp),
    )

    /**
     * Node titles use headlineSmall.
     */
    override val title = TitleSpec(
        nodeTitleTextStyle = TextStyleHolder(
            style = abcTypographyCompact.headlineSmall
        ),
    )

    /**
     * Its single text style takes the bodyMedium token.
     */
    override val bodySmall = BodySmallStyles(
        textStyle = TextStyleHolder(
            style = abcTypographyCompact.bodyMedium
        )
    )

    /**
     * labelStyle is built with TextStyle.copy, which returns a new style with an underline. The
     * shared titleMedium token stays unchanged. The tag is 32.dp high, with 12.dp of horizontal
     * inner padding and a 2.dp elevation.
     */
    override val tag = TagStyles(
        textStyle = TextStyleHolder(
            style = abcTypographyCompact.titleSmall
        ),
        labelStyle = TextStyleHolder(
            style = abcTypographyCompact.titleMedium.copy(textDecoration = TextDecoration.Underline),
        ),
        rounding = 24.dp,
        containerElevation = 2.dp,
        height = 32.dp,
        containerHorizontalPadding = 12.dp
    )

    /**
     * sizing uses ButtonSizeSpec() with all defaults, unlike listItem and dialog, which set 48.dp
     * by 24.dp. The badge, block title, subtitle, indent icon and leading label icon all take
     * titleLarge, so changing that token restyles every one of them. The overline may wrap to
     * three lines.
     */
    override val textField = CardStyle(
        overlinePadding = PaddingValues(start = 10.dp, top = 10.dp, bottom = 10.dp),
        icons = PaddingValues(start = 12.dp, end = 12.dp),
        rounding = 137.dp,
        itemOverline = TextStyleHolder(
            maxLines = 3,
            style = abcTypographyCompact.overline
        ),
        itemTitle = TextStyleHolder(
            maxLines = 2,
            style = abcTypographyCompact.titleLarge
        ),
        sizing = ButtonDimensSpec.ButtonSizeSpec(),
        badge = BadgeSpec(
            textStyle = TextStyleHolder(
                style = abcTypographyCompact.titleLarge
            ),
        ),
        buttonConfig = ButtonConfig(),
        itemSubTitle = TextStyleHolder(
            maxLines = 1,
            style = abcTypographyCompact.titleLarge,
        ),
        block = BlockStyle(
            title = TextStyleHolder(
                maxLines = 1,
                style = abcTypographyCompact.titleLarge,
            ),
        ),
        indentator = IndentSpec(
            padding = PaddingValues(horizontal = 0.dp),
            spacing = 12.dp,
            icon = TextStyleHolder(
                style = abcTypographyCompact.titleLarge,
                padding = PaddingValues(horizontal = 12.dp),
            )
        ),
        labels = DividerPairSpec(
            selectedLabel = LabelConfig(
                contentPadding = PaddingValues(start = 6.dp),
                leadingIcon = TextStyleHolder(
                    maxLines = 2,
                    style = abcTypographyCompact.titleLarge,
                ),
                iconPadding = PaddingValues(start = 4.dp),
                spacing = 12.dp
            ),
            padding = PaddingValues(4.dp)
        ),
    )

    /**
     * captionSmall centers its text through TextStyle.copy, while caption keeps headlineLarge's
     * own alignment. The toggle button is 48.dp by 40.dp. Top and bottom padding are 2.dp each,
     * vertical padding is zero, and stretchRatio is 1f.
     */
    override val radio = CaptionStyle(
        captionSmall = TextStyleHolder(
            style = abcTypographyCompact.headlineMedium.copy(textAlign = TextAlign.Center)
        ),
        caption = TextStyleHolder(
            style = abcTypographyCompact.headlineLarge
        ),
        dividerThickness = 1.dp,
        topPadding = 2.dp,
        horizontalPadding = 12.dp,
        rowEndPadding = 24.dp,
        startPadding = 20.dp,
        toggleButtonHeight = 48.dp,
        toggleButtonWidth = 40.dp,
        bottomPadding = 2.dp,
        verticalPadding = 0.dp,
        stretchRatio = 1f,
    )

    /**
     * checkPad adds 9.dp above and 8.dp below the displayLarge text. The SHOW_MORE_LESS mode and
     * medium shape are the same values that expandable uses.
     */
    override val readMore = CheckboxSpec(
        checkText = TextStyleHolder(
            maxLines = 2,
            style = abcTypographyCompact.titleLarge,
        ),
        checkPad = TextStyleHolder(
            style = abcTypographyCompact.displayLarge,
            padding = PaddingValues(top = 9.dp, bottom = 8.dp)
        ),
        contentPaddingBottom = 8.dp,
        expandMode = ExpandMode.SHOW_MORE_LESS,
        containerShape = ShapeDefaults.medium,
    )

    /**
     * The insets are symmetric: 8.dp on both sides and 6.dp above and below. The aspect ratio
     * comes from the Card preset rather than a number.
     */
    override val imageCard = ImageCardStyles(
        text = TextStyleHolder(
            maxLines = 3,
            style = abcTypographyCompact.bodyMedium
        ),
        aspectRatio = AspectRatio.Preset.Card,
        insets = ImageCardStyles.Insets(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp),
        cornerRadius = 2.dp,
    )

    /**
     * footerButtonMinWidth repeats the 215.dp used for header.padEnd as a separate literal, so changing
     * one leaves the other as it is.
     */
    override val form = NodeGroupCardSectionStyle(
        iconSize = 32.dp,
        breakingNews = TextStyleHolder(
            style = abcTypographyCompact.headlineLarge,
        ),
        title = TextStyleHolder(
            maxLines = 2,
            style = abcTypographyCompact.labelSmall,
        ),
        showMore = TextStyleHolder(
            style = abcTypographyCompact.titleLarge.copy(textDecoration = TextDecoration.Underline),
        ),
        description = TextStyleHolder(
            style = abcTypographyCompact.labelLarge,
        ),
        nodeHeaderLogoStyle = NodeHeaderLogoStyle(height = 72.dp, width = 24.dp, horizontalPadding = 4.dp),
        footerButtonTopPadding = 12.dp,
        breakingNewsMinHeight = 40.dp,
        themeTakeOverImageMaxWidth = 333.dp,
        footerButtonMinWidth = 215.dp,
        themeTakeOverImageMinWidth = 40.dp,
        themeTakeOverImageMinHeight = 24.dp,
        pinnedShape = RectangleShape,
        breakingNewsFooterHeight = 8.dp,
        pinnedHorizontalMargin = 0.dp,
        brandedImageMaxHeight = 48.dp,
        breakingNewsFooterPadding = PaddingValues(top = 24.dp),
        breakingNewsOuterPadding = PaddingValues(bottom = 24.dp),
        breakingNewsTitlePadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        brandedImagePadding = PaddingValues(0.dp),
        titlePadding = PaddingValues(bottom = 16.dp),
        iconPadding = PaddingValues(end = 8.dp),
        footerButtonMinHeight = 32.dp,
        pinnedPadding = 22.dp,
        cardPadding = PaddingValues(vertical = 0.dp),
        themeTakeOverImageMaxHeight = 40.dp,
        themeTakeOverPadding = PaddingValues(bottom = 12.dp),
    )

    /**
     * Uses headlineMedium for its caption, the same token as caption.caption, but in a separate
     * holder.
     */
    override val code = CaptionSpec(
        caption = TextStyleHolder(
            style = abcTypographyCompact.headlineMedium
        )
    )

    /**
     * sizing repeats listItem's 48.dp by 24.dp and adds CircleShape. The button config takes
     * ShapeDefaults.medium, while other sections use ButtonConfig() defaults. menuStyle matches
     * textField's selected label except for contentPadding: here it is 4.dp vertical, there 6.dp
     * at the start. variousSpacing uses top padding 4.dp and icon padding 4.dp, where textField's
     * indentator uses 0.dp and 12.dp. IconSpec is the import alias of OverflowButtonStyle.
     */
    override val dialog = DialogStyles(
        title = TextStyleHolder(
            maxLines = 2,
            style = abcTypographyCompact.headlineLarge
        ),
        body = TextStyleHolder(
            style = abcTypographyCompact.headlineLarge
        ),
        button = TextStyleHolder(
            style = abcTypographyCompact.titleLarge
        ),
        info = TextStyleHolder(
            style = abcTypographyCompact.titleSmall
        ),
        sizing = ButtonDimensSpec.ButtonSizeSpec(
            buttonRowHeight = 48.dp,
            buttonWidth = 24.dp,
            shape = CircleShape
        ),
        mandatoryTitle = BadgeSpec(
            textStyle = TextStyleHolder(
                style = abcTypographyCompact.titleLarge
            ),
        ),
        mandatoryExplain = BlockStyle(
            title = TextStyleHolder(
                style = abcTypographyCompact.titleLarge
            ),
        ),
        buttonConfig = ButtonConfig(shape = ShapeDefaults.medium),
        detailsPadding = ListPadding(
            start = 0.dp,
            top = 8.dp,
            end = 0.dp,
            bottom = 18.dp
        ),
        detailContent = ListPadding(
            horizontal = 22.dp,
            vertical = 12.dp
        ),
        menuStyle = LabelConfig(
            contentPadding = PaddingValues(vertical = 4.dp),
            leadingIcon = TextStyleHolder(
                maxLines = 2,
                style = abcTypographyCompact.titleLarge,
            ),
            iconPadding = PaddingValues(start = 4.dp),
            spacing = 12.dp
        ),
        iconsPadding = PaddingValues(0.dp),
        iconHolder = IconSpec(
            size = 18.dp,
            padding = PaddingValues(top = 4.dp)
        ),
        variousSpacing = IndentSpec(
            padding = PaddingValues(top = 4.dp),
            spacing = 12.dp,
            icon = TextStyleHolder(
                style = abcTypographyCompact.titleLarge,
                padding = PaddingValues(horizontal = 4.dp)
            )
        ),
    )

    /**
     * Relies entirely on HeadingSpec's default arguments.
     */
    override val divider = HeadingSpec()

    /**
     * Title and detail both use headlineLarge, and the detail is capped at two lines. The items
     * use displayLarge.
     */
    override val expandable = ExpandableStyles(
        title = TextStyleHolder(
            style = abcTypographyCompact.headlineLarge
        ),
        detail = TextStyleHolder(
            maxLines = 2,
            style = abcTypographyCompact.headlineLarge
        ),
        items = TextStyleHolder(
            style = abcTypographyCompact.displayLarge
        ),
        expandMode = ExpandMode.SHOW_MORE_LESS,
        containerShape = ShapeDefaults.medium
    )

    /**
     * The message padding is asymmetric: 12.dp at the start and 16.dp at the end, with 4.dp above
     * and below.
     */
    override val banner = BannerStyles(
        text = TextStyleHolder(
            style = abcTypographyCompact.labelLarge
        ),
        isolation = PaddingValues(start = 12.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
        messageContainerShape = ShapeDefaults.medium
    )

    /**
     * Copying labelLarge with Color.Black fixes the text color to black whatever color the token
     * carries.
     */
    val menuItem = HelpSpec(
        menuItem = TextStyleHolder(
            style = abcTypographyCompact.labelLarge.copy(
                color = Color.Black
            )
        )
    )

    /**
     * Only the 124.dp name badge size is set here.
     */
    val avatar = AvatarStyles(
        nameBadgeSize = 124.dp
    )

    /**
     * The explicit EmphasisSpec type matches the constructor call. Only the big style is given,
     * using headlineLarge.
     */
    override val subtitle: EmphasisSpec = EmphasisSpec(
        big = TextStyleHolder(
            style = abcTypographyCompact.headlineLarge
        )
    )

    /**
     * The number in each name is not the size it holds. Apart from padding0, which is 0.dp, the
     * values rise in 4.dp steps from 4.dp for padding6 to 24.dp for padding26, so callers should
     * read the value rather than the name.
     */
    override val spacing: MenuSpec = MenuSpec(
        padding0 = 0.dp,
        padding6 = 4.dp,
        padding10 = 8.dp,
        padding14 = 12.dp,
        padding18 = 16.dp,
        padding22 = 20.dp,
        padding26 = 24.dp,
    )
}
