/*
 * Builds every style a ThemeSpec exposes from one PrismTypography, plus fixed dp sizes, shapes and
 * enum defaults. Each property is an eagerly initialized val, so the typography functions run once
 * per theme instance, in declaration order, while the object is constructed. prismTypography is a
 * plain constructor parameter rather than a property, so only these initializers can read it, and
 * a subclass cannot reach it later. Text is wrapped in TextStyleHolder, which can also carry
 * minLines, padding, alignment or a code-font flag. help and divider are not overrides, so they
 * are reachable only through a PrismTheme reference, not through ThemeSpec.
 */
package app.prism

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

import app.content.AspectRatio

import app.style.BadgeSpec
import app.style.BlockStyle
import app.style.BorderConfig
import app.style.ButtonConfig
import app.style.ButtonDimensSpec
import app.style.ButtonStyle
import app.style.IndentSpec
import app.style.IndicatorConfig
import app.style.LabelConfig
import app.style.ListPadding
import app.style.ShapeBorderSpec
import designsystem.TextStyleHolder

import app.shape.ShapeDefaults

import app.text.ExpandMode

import app.typography.PrismTypography

import app.theme2.ActionBarStyleTokens
import app.theme2.ActionBarStyles
import app.theme2.AvatarSpec
import app.theme2.BannerStyles
import app.theme2.ButtonGroupStyle
import app.theme2.CaptionSpec
import app.theme2.CaptionStyles
import app.theme2.CheckboxSpec
import app.theme2.CodeBlockSpec
import app.theme2.CodeHeaderTokens
import app.theme2.DividerPairSpec
import app.theme2.DividerSpec
import app.theme2.EmphasisSpec
import app.theme2.ExpandableStyles
import app.theme2.FootnoteSpec
import app.theme2.HeadingStyles
import app.theme2.HelpSpec
import app.theme2.ImageTokens
import app.theme2.LatexMathSpec
import app.theme2.LinkSpec
import app.theme2.MenuStyles
import app.theme2.MessageStyles
import app.theme2.NodeGroupCardSectionStyle
import app.theme2.NodeHeaderLogoStyle
import app.theme2.OverflowButtonStyle
import app.theme2.QuoteStyle
import app.theme2.TableCellStyles
import app.theme2.TableSpec
import app.theme2.TagStyles
import app.theme2.TextDecorationStyles
import app.theme2.ThemeSpec
import app.theme2.TitleSpec

/** Base [ThemeSpec] whose styles are built from a [PrismTypography]. */
abstract class PrismTheme(prismTypography: PrismTypography) : ThemeSpec {
    /**
     * The base and alt variants are built from identical arguments: code() for the title and
     * monospace() for the content, both centered through the holder's textAlign rather than the
     * TextStyle. Changing one variant alone is what makes them differ.
     */
    override val code = MessageStyles(
        MessageStyles.MessageBaseStyles(
            title = TextStyleHolder(style = prismTypography.code(), textAlign = TextAlign.Center),
            content = TextStyleHolder(style = prismTypography.monospace(), textAlign = TextAlign.Center),
        ),
        MessageStyles.MessageAltStyles(
            title = TextStyleHolder(style = prismTypography.code(), textAlign = TextAlign.Center),
            content = TextStyleHolder(style = prismTypography.monospace(), textAlign = TextAlign.Center),
        ),
    )

    /**
     * Only the button title uses the bold label style. The container padding is horizontal only,
     * so vertical padding is zero.
     */
    override val blockquote = ActionBarStyleTokens(
        buttonStyle = ButtonStyle(title = TextStyleHolder(style = prismTypography.labelBold())),
        accentBar = TextStyleHolder(style = prismTypography.monospace()),
        containerPadding = PaddingValues(horizontal = 20.dp),
    )

    /**
     * The minLines values reserve height even for shorter text: 3 lines for the reference, 2 for
     * the chip and frame title, and 1 for the counter. The badge size spec gives a 48dp touch
     * target around a 24dp visible badge, so the tappable area is twice the drawn size on each
     * axis. In badgeStyle, every BorderConfig width and corner value is 0dp.
     */
    override val codeBlock = CodeBlockSpec(
        codeReferenceStyle = TextStyleHolder(style = prismTypography.code(), minLines = 3),
        chipContentStyle = TextStyleHolder(style = prismTypography.monospace(), minLines = 2),
        frameTitleStyle = TextStyleHolder(style = prismTypography.labelSmall(), minLines = 2, padding = PaddingValues(end = 8.dp)),
        counterStyle = TextStyleHolder(style = prismTypography.labelSmall(), minLines = 1),
        countBadgeStyle = ButtonDimensSpec.ButtonSizeSpec(hitTarget = 48.dp, visualSize = 24.dp),
        expandButtonStyle = ButtonConfig(),
        frameBodyStyle = PaddingValues(bottom = 6.dp),
        frameHeaderHeight = 20.dp,
        frameInsets = ListPadding(expandedHeight = 8.dp, indentStart = 12.dp, indentEnd = 12.dp),
        frameGroupModifier = 32.dp,
        entryStyle = 16.dp,
        textStyle = TextStyleHolder(style = prismTypography.labelSmall()),
        badgeStyle = ShapeBorderSpec(borderShape = ShapeDefaults.value, borderEffect = BorderConfig(borderWidth = 0.dp, cornerTopStart = 0.dp, cornerTopEnd = 0.dp, cornerBottomStart = 0.dp, cornerBottomEnd = 0.dp, borderColor = 0.dp)),
    )

    /**
     * bodySpacing pairs a 48dp hit target with a 24dp circular visual. headerActionGap keeps 0dp
     * when collapsed and 8dp when expanded, with an 18dp end indent. expandButtonStyle passes two
     * positional values, so their meaning follows ListPadding's parameter order. Most text slots
     * here use labelSmall(); only the title label (monospace) and body (bodySmall) differ.
     */
    override val heading = HeadingStyles(
        titleLabelStyle = TextStyleHolder(style = prismTypography.monospace(), minLines = 2),
        titleTrailingStyle = TextStyleHolder(style = prismTypography.labelSmall()),
        iconStyle = TextStyleHolder(style = prismTypography.labelSmall()),
        bodyStyle = TextStyleHolder(style = prismTypography.bodySmall()),
        bodySpacing = ButtonDimensSpec.ButtonSizeSpec(hitTarget = 48.dp, visualSize = 24.dp, visualShape = CircleShape),
        bodyExpanded = BadgeSpec(titleLabelStyle = TextStyleHolder(style = prismTypography.labelSmall())),
        bodyCollapsed = BlockStyle(expandButtonStyle = TextStyleHolder(style = prismTypography.labelSmall())),
        headerActionsStyle = ButtonConfig(shape = ShapeDefaults.value),
        headerActionGap = ListPadding(collapsedHeight = 0.dp, expandedHeight = 8.dp, indentStart = 0.dp, indentEnd = 18.dp),
        expandButtonStyle = ListPadding(22.dp, 12.dp),
        collapseButtonStyle = LabelConfig(contentPadding = PaddingValues(vertical = 4.dp), prefixStyle = TextStyleHolder(style = prismTypography.labelSmall(), minLines = 2), textStyle = PaddingValues(start = 4.dp), minHeight = 12.dp),
        itemSpacing = PaddingValues(0.dp),
        itemStyle = OverflowButtonStyle(buttonSize = 18.dp, itemSpacing = PaddingValues(top = 4.dp)),
        levelOneGroup = IndentSpec(header = PaddingValues(top = 4.dp), maxHeaderLines = 12.dp, bodyHeaderStyle = TextStyleHolder(style = prismTypography.labelSmall(), padding = PaddingValues(horizontal = 4.dp))),
    )

    /**
     * title gets empty PaddingValues, meaning 0dp on all sides, while the body is inset 12dp on
     * start and end only. tagContainerStyle takes every ButtonSizeSpec default. Tag label and
     * enabled text reserve 3 and 2 lines respectively.
     */
    override val paragraph = ActionBarStyles(
        title = PaddingValues(),
        body = PaddingValues(start = 12.dp, end = 12.dp),
        desc = 106.dp,
        tagLabelStyle = TextStyleHolder(style = prismTypography.footnote(), minLines = 3),
        tagEnabledStyle = TextStyleHolder(style = prismTypography.labelSmall(), minLines = 2),
        tagContainerStyle = ButtonDimensSpec.ButtonSizeSpec(),
        tagContentStyle = BadgeSpec(titleLabelStyle = TextStyleHolder(style = prismTypography.labelSmall())),
        button = ButtonConfig(),
        labelStyle = TextStyleHolder(style = prismTypography.labelSmall(), minLines = 1),
        modifier = BlockStyle(expandButtonStyle = TextStyleHolder(style = prismTypography.labelBold(), minLines = 1)),
        spacing = IndentSpec(header = PaddingValues(), maxHeaderLines = 12.dp, bodyHeaderStyle = TextStyleHolder(style = prismTypography.labelSmall(), padding = PaddingValues(horizontal = 4.dp))),
        caption = DividerPairSpec(titleLabelStyle = LabelConfig(contentPadding = PaddingValues(start = 6.dp), prefixStyle = TextStyleHolder(style = prismTypography.labelSmall(), minLines = 2), textStyle = PaddingValues(start = 4.dp), minHeight = 12.dp), descStyle = PaddingValues(4.dp)),
    )

    /**
     * headerLarge() also backs quote, the code header fence and caption, so a change to it moves
     * all four at once.
     */
    override val title = TitleSpec(
        labelStyle = TextStyleHolder(style = prismTypography.headerLarge()),
    )

    /**
     * minLines = 5 reserves five lines of height. subtitleStyle holds only weight and decoration
     * (bold and underlined) rather than a full TextStyle.
     */
    override val link = LinkSpec(
        labelStyle = TextStyleHolder(style = prismTypography.linkText(), minLines = 5),
        subtitleStyle = TextDecorationStyles(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline),
    )

    /**
     * The six slots use six different typography roles or decorations. valueStyle carries only an
     * underline, with no font of its own.
     */
    override val table = TableSpec(
        sizeBadgeStyle = TextStyleHolder(style = prismTypography.labelMedium()),
        sizeLabelStyle = TextStyleHolder(style = prismTypography.bodyMedium()),
        overflowLabelStyle = TextStyleHolder(style = prismTypography.body()),
        trendStyle = TextStyleHolder(style = prismTypography.body()),
        labelPrefixStyle = TextStyleHolder(style = prismTypography.code()),
        valueStyle = TextDecorationStyles(textDecoration = TextDecoration.Underline),
    )

    /**
     * Uses the same headerLarge() role as title.
     */
    override val quote = QuoteStyle(
        headerStyle = TextStyleHolder(style = prismTypography.headerLarge()),
    )

    /**
     * A single slot, taking monospace().
     */
    override val emphasis = EmphasisSpec(
        categoryStyle = TextStyleHolder(style = prismTypography.monospace()),
    )

    /**
     * Label and value share monospace(); the value is a copy with an underline added, and every
     * other attribute stays as monospace() returned it. The last four entries are fixed dp sizes
     * and do not follow the typography.
     */
    override val underline = TagStyles(
        labelStyle = TextStyleHolder(style = prismTypography.monospace()),
        valueStyle = TextStyleHolder(style = prismTypography.monospace().copy(textDecoration = TextDecoration.Underline)),
        xAxisLabelStyle = 24.dp,
        itemSpacing = 2.dp,
        tabIndicator = 32.dp,
        tabLabel = 4.dp,
    )

    /**
     * Cells use code(), the same role as the code message title.
     */
    override val tableCell = TableCellStyles(
        chipLabelStyle = TextStyleHolder(style = prismTypography.code()),
    )

    /**
     * The expand text reserves 2 lines and the collapse text has no minimum, so the control can
     * change height when toggled. The default mode and the card shape are the same values checkbox
     * uses.
     */
    override val spoiler = ExpandableStyles(
        headerLabelStyle = TextStyleHolder(style = prismTypography.monospace()),
        addMoreStyle = TextStyleHolder(style = prismTypography.labelSmall(), minLines = 2),
        removeLessStyle = TextStyleHolder(style = prismTypography.labelSmall()),
        defaultExpandButton = ExpandMode.SHOW_MORE_LESS,
        cardShape = ShapeDefaults.value,
    )

    /**
     * Only four slots depend on the typography: the placeholder (footnote), caption (code, 2
     * lines), title badge (monospace) and statusIconChipModifierHeight (bodySmall with an
     * underline added by copy). Everything else is a fixed dp value or shape, so changing the
     * typography leaves those sizes as they are.
     */
    override val image = NodeGroupCardSectionStyle(
        imagePlaceholderStyle = TextStyleHolder(style = prismTypography.footnote()),
        loadingContainerStyle = PaddingValues(bottom = 24.dp),
        errorIconChipHeightDp = 40.dp,
        errorContentStyle = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        errorIcon = 48.dp,
        countLabelStyle = PaddingValues(0.dp),
        contentPadding = PaddingValues(top = 24.dp),
        carouselSpacing = 8.dp,
        captionStyle = TextStyleHolder(style = prismTypography.code(), minLines = 2),
        itemPadding = PaddingValues(bottom = 16.dp),
        titleBadgeStyle = TextStyleHolder(style = prismTypography.monospace()),
        titleBadgeSpacing = 32.dp,
        contentHeaderActions = PaddingValues(end = 8.dp),
        dateTimeStyle = NodeHeaderLogoStyle(dayMonthStyle = 24.dp, weekDayStyle = 72.dp, titleStyle = 4.dp),
        navRowSize = 215.dp,
        stepperCardStyle = 32.dp,
        completedIconChipHeightDp = 12.dp,
        expandableItemPadding = 22.dp,
        announcementBarHeight = 0.dp,
        errorIconChipHeight = RectangleShape,
        statusIconChipModifierHeight = TextStyleHolder(style = prismTypography.bodySmall().copy(textDecoration = TextDecoration.Underline)),
        contentActionRowPadding = PaddingValues(vertical = 0.dp),
        levelOneChipInsets = 40.dp,
        levelOneHatchSize = 24.dp,
        velocityMeterIndicatorRadius = 333.dp,
        velocityMeterIndicatorWidth = 40.dp,
        velocityMeterSpacing = PaddingValues(bottom = 12.dp),
    )

    /**
     * itemShape reuses the number of labelSmall()'s font size as a dp value; for example, 12.sp
     * becomes 12.dp. That dp value is not scaled by the user's font scale. If the font size is
     * unspecified, value is NaN, and so is the resulting dp. containerSpec zeroes every border
     * width and corner.
     */
    override val listItem = ButtonGroupStyle(
        containerSpec = ShapeBorderSpec(borderEffect = BorderConfig(borderWidth = 0.dp, cornerTopStart = 0.dp, cornerTopEnd = 0.dp, cornerBottomStart = 0.dp, cornerBottomEnd = 0.dp, borderColor = 0.dp)),
        horizontalPadding = TextStyleHolder(style = prismTypography.body(), minLines = 1),
        leadingVisualStyle = 16.dp,
        segmentSpacing = 0.dp,
        trailingVisualStyle = TextStyleHolder(style = prismTypography.labelSmall(), minLines = 1),
        indicatorStyle = IndicatorConfig(itemShape = prismTypography.labelSmall().fontSize.value.dp, iconStyle = PaddingValues(start = 4.dp)),
        groupModifier = 215.dp,
        itemInteractionStyle = 32.dp,
        toggleItemModifier = 12.dp,
    )

    /**
     * tabShape is a pair: the first shape rounds only the top corners by 6dp and the second only
     * the bottom corners, so the two pieces together form one shape rounded on all four corners.
     * dividerThickness is 0.5dp, half of the 1dp dashed thickness used by the horizontal rule.
     */
    override val footnote = FootnoteSpec(
        headerStyle = TextStyleHolder(style = prismTypography.code(), minLines = 1, padding = PaddingValues(bottom = 16.dp)),
        countStyle = PaddingValues(0.dp),
        indentedHeaderStyle = TextStyleHolder(style = prismTypography.labelSmall(), minLines = 1, padding = PaddingValues(end = 8.dp)),
        spacing = 8.dp,
        alignment = Alignment.Top,
        tabShape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp) to RoundedCornerShape(bottomEnd = 6.dp, bottomStart = 6.dp),
        dividerThickness = 0.5.dp,
        navBarHeight = PaddingValues(bottom = 16.dp),
    )

    /**
     * The indicator text gets 9dp of top padding and 8dp of bottom padding, 17dp of vertical
     * padding in total. The expand mode and card shape repeat the values spoiler uses.
     */
    override val checkbox = CheckboxSpec(
        containerStyle = TextStyleHolder(style = prismTypography.labelSmall(), minLines = 2),
        indicatorStyle = TextStyleHolder(style = prismTypography.labelSmall(), padding = PaddingValues(top = 9.dp, bottom = 8.dp)),
        labelStyle = 8.dp,
        defaultExpandButton = ExpandMode.SHOW_MORE_LESS,
        cardShape = ShapeDefaults.value,
    )

    /**
     * The badge insets use the same 8dp horizontal and 6dp vertical values for both the normal and
     * the overlay padding. Block math reserves 3 lines, like the code block reference.
     */
    override val math = LatexMathSpec(
        blockStyle = TextStyleHolder(style = prismTypography.code(), minLines = 3),
        inlineStyle = AspectRatio.Preset.Default,
        containerStyle = LatexMathSpec.BadgeInsets(paddingHorizontal = 8.dp, paddingVertical = 6.dp, overlayPaddingHorizontal = 8.dp, overlayPaddingVertical = 6.dp),
        badgeStyle = 2.dp,
    )

    /**
     * Here centering lives in the TextStyle, set by copy, rather than in the holder's textAlign as
     * in code and avatar. Dashes are 12dp with 24dp gaps, so the pattern repeats every 36dp.
     * chevronMaxAngle is a plain float, not a dp value.
     */
    override val horizontalRule = CaptionStyles(
        titleLabelStyle = TextStyleHolder(style = prismTypography.bodyMedium().copy(textAlign = TextAlign.Center)),
        titleLabelFallbackStyle = TextStyleHolder(style = prismTypography.monospace()),
        dashedThickness = 1.dp,
        lineSpacing = 8.dp,
        dashWidth = 12.dp,
        gapWidth = 24.dp,
        dashHeight = 20.dp,
        strokeWidth = 48.dp,
        headingHatchSize = 40.dp,
        headingIndentWidth = 8.dp,
        indentHeight = 0.dp,
        chevronMaxAngle = 1f,
    )

    /**
     * The color is fixed to black by copy, so the title stays black whatever color the
     * typography's subheadline carries.
     */
    val help = HelpSpec(
        titleLabelStyle = TextStyleHolder(style = prismTypography.subheadline().copy(color = Color.Black)),
    )

    /**
     * Padding is asymmetric: 12dp at the start and 16dp at the end, with 4dp above and below.
     */
    override val button = BannerStyles(
        actionLabelStyle = TextStyleHolder(style = prismTypography.subheadline()),
        contentPadding = PaddingValues(start = 12.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
        resolvedShape = ShapeDefaults.value,
    )

    /**
     * Every ImageTokens default is used; nothing here depends on the typography.
     */
    override val thumbnail = ImageTokens()

    /**
     * The language label sets applyCodeFontStyle, which the fence style leaves unset. The controls
     * keep a 40dp minimum height with 8dp horizontal padding.
     */
    override val codeHeader = CodeHeaderTokens(
        languageLabelStyle = TextStyleHolder(style = prismTypography.bodyMedium(), minLines = 1, padding = PaddingValues(horizontal = 8.dp), applyCodeFontStyle = true),
        fenceStyle = TextStyleHolder(style = prismTypography.headerLarge()),
        collapseLinePadding = 60.dp,
        controlsMinHeight = 40.dp,
        controlsPadding = PaddingValues(horizontal = 8.dp),
    )

    /**
     * Like help, this has no override, so it is reached only through a PrismTheme reference.
     */
    val divider = DividerSpec(
        iconStyle = 124.dp,
    )

    /**
     * Every entry is a fixed dp value; menu spacing does not change with the typography.
     */
    override val menu = MenuStyles(
        rowHorizontalPadding = 0.dp,
        rowVerticalPadding = 4.dp,
        iconSize = 8.dp,
        iconPadding = 12.dp,
        itemGap = 16.dp,
        actionSectionSpacing = 20.dp,
        badgeGap = 24.dp,
    )

    /**
     * arrowSymbol and countLabel mirror each other's horizontal padding (6/8 against 8/6) and
     * share 8dp of bottom padding. The value uses display() and is centered together with its
     * unit.
     */
    override val avatar = AvatarSpec(
        value = TextStyleHolder(style = prismTypography.display(), textAlign = TextAlign.Center),
        unit = TextStyleHolder(style = prismTypography.monospace(), textAlign = TextAlign.Center),
        arrowSymbol = TextStyleHolder(style = prismTypography.bodySmall(), padding = PaddingValues(start = 6.dp, end = 8.dp, bottom = 8.dp)),
        countLabel = TextStyleHolder(style = prismTypography.bodySmall(), padding = PaddingValues(start = 8.dp, end = 6.dp, bottom = 8.dp)),
        remainingLabelShape = ShapeDefaults.value,
        statSeparator = 1.dp,
    )

    /**
     * Caption labels use headerLarge(), the same role as title and quote headers.
     */
    override val caption = CaptionSpec(
        labelStyle = TextStyleHolder(style = prismTypography.headerLarge()),
    )
}
