/*
 * Supplies one fixed set of component styling values by implementing ThemeSpec from a single
 * PrismTypography. Each property is built once during construction. Each one pairs typography
 * tokens, wrapped in TextStyleHolder, with dp sizes, paddings, shapes and alignments. There are no
 * methods and no mutable state, so callers just read the properties once the object exists. Many
 * constructors take positional arguments, so the order of each argument list decides which slot a
 * value fills.
 */
package app.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.content.MediaSpec
import app.shapes.AppShapes
import app.theme2.ActionBarStyleTokens
import app.theme2.AvatarSpec
import app.theme2.BadgeStyles
import app.theme2.BannerStyles
import app.theme2.CaptionStyles
import app.theme2.CardStyle
import app.theme2.CheckboxSpec
import app.theme2.ChipStyles
import app.theme2.CodeBlockSpec
import app.theme2.DialogStyles
import app.theme2.FootnoteSpec
import app.theme2.HeaderStyles
import app.theme2.HeadingSpec
import app.theme2.HelpSpec
import app.theme2.IconSpec
import app.theme2.ImageSpec
import app.theme2.IndentContainerSpec
import app.theme2.LinkSpec
import app.theme2.ListStyles
import app.theme2.MediaStyles
import app.theme2.MessageStyles
import app.theme2.NavigationBarStyles
import app.theme2.NoteSpec
import app.theme2.ParagraphSpec
import app.theme2.ProgressStyles
import app.theme2.QuoteSpec
import app.theme2.SectionStyles
import app.theme2.SpacingSpec
import app.theme2.SubtitleSpec
import app.theme2.TableStyles
import app.theme2.ThemeSpec
import app.theme2.TitleSpec
import app.typography.PrismTypography
import app.widgets.BadgeSpec
import app.widgets.BlockStyle
import app.widgets.ButtonConfig
import app.widgets.ButtonSizeSpec
import app.widgets.ButtonStyle
import app.widgets.ElevationSpec
import app.widgets.IndentSpec
import app.widgets.IndicatorConfig
import app.widgets.LabelConfig
import app.widgets.ListPadding
import app.widgets.ShapeBorderSpec
import designsystem.TextStyleHolder

/**
 * The typography is a plain constructor parameter, not a property, so it is read only while the
 * initializers run and is not kept by the instance.
 */
class PrismStyles(
    prismTypography: PrismTypography
) : ThemeSpec {

    /**
     * Two tiers, each pairing a larger and a smaller text style; all four are centered through the
     * holder's textAlign, so the typography tokens themselves stay unaligned.
     */
    override val headerStyles: HeaderStyles = HeaderStyles(
        HeaderStyles.Primary(
            TextStyleHolder(style = prismTypography.displaySmall, textAlign = TextAlign.Center),
            TextStyleHolder(style = prismTypography.headlineSmall, textAlign = TextAlign.Center)
        ),
        HeaderStyles.Secondary(
            TextStyleHolder(style = prismTypography.titleSmall, textAlign = TextAlign.Center),
            TextStyleHolder(style = prismTypography.bodyMedium, textAlign = TextAlign.Center)
        )
    )

    /**
     * Exposed as cardStyles but typed ActionBarStyleTokens, so code reading it through ThemeSpec
     * gets these tokens. Only horizontal row padding of 20.dp is given, which leaves vertical
     * padding at zero.
     */
    override val cardStyles: ActionBarStyleTokens = ActionBarStyleTokens(
        overflowButtonStyle = ButtonStyle(
            config = TextStyleHolder(style = prismTypography.labelLarge)
        ),
        labelStyle = TextStyleHolder(style = prismTypography.bodyMedium),
        rowPadding = PaddingValues(horizontal = 20.dp)
    )

    /**
     * Holds a CodeBlockSpec under the textFieldStyles name. The 16.dp and 32.dp code block heights
     * form a range, so a change to either should keep the minimum at or below the maximum. Only
     * the two larger text holders cap their lines (3 and 2). Every ElevationSpec argument is 0.dp.
     */
    override val textFieldStyles: CodeBlockSpec = CodeBlockSpec(
        medium = TextStyleHolder(style = prismTypography.headlineMedium, maxLines = 3),
        code = TextStyleHolder(style = prismTypography.bodyLarge, maxLines = 2),
        body = TextStyleHolder(style = prismTypography.bodyMedium),
        bodySmall = TextStyleHolder(style = prismTypography.bodySmall),
        sizeSpec = ButtonSizeSpec.Custom(),
        buttonConfig = ButtonConfig(),
        paddingValues = PaddingValues(),
        lineSpacingSp = 20.dp,
        fieldSpacing = ListPadding(
            subsectionSpacing = 8.dp,
            groupBottomSpacing = 12.dp,
            sectionHeaderSpacing = 12.dp
        ),
        codeBlockMinHeightDp = 16.dp,
        codeBlockMaxHeightDp = 32.dp,
        codeBackground = TextStyleHolder(style = prismTypography.bodySmall),
        shapeBorderSpec = ShapeBorderSpec(
            shape = AppShapes.cardShape,
            elevation = ElevationSpec(0.dp, 0.dp, 0.dp, 0.dp, 0.dp, 0.dp)
        )
    )

    /**
     * All fourteen arguments are matched to DialogStyles parameters by position alone. The two
     * ListPadding values differ only by place: the first is 12, 8, 12 and 4 dp and the second
     * keeps every default. Swapping them would still compile.
     */
    override val dialogStyles: DialogStyles = DialogStyles(
        TextStyleHolder(style = prismTypography.titleMedium, maxLines = 2),
        TextStyleHolder(style = prismTypography.bodyLarge, maxLines = 2),
        TextStyleHolder(style = prismTypography.bodyMedium),
        TextStyleHolder(style = prismTypography.bodySmall),
        ButtonSizeSpec.Custom(),
        IndicatorConfig(TextStyleHolder(style = prismTypography.bodySmall)),
        BlockStyle(indicatorConfig = TextStyleHolder(style = prismTypography.bodySmall)),
        ButtonConfig(),
        ListPadding(12.dp, 8.dp, 12.dp, 4.dp),
        ListPadding(),
        IndentSpec(
            PaddingValues(vertical = 4.dp),
            TextStyleHolder(style = prismTypography.bodySmall, maxLines = 2),
            PaddingValues(start = 4.dp),
            12.dp
        ),
        PaddingValues(4.dp),
        IconSpec(18.dp, PaddingValues(top = 4.dp)),
        LabelConfig(
            PaddingValues(top = 4.dp),
            12.dp,
            TextStyleHolder(
                textStyle = prismTypography.bodyMedium,
                padding = PaddingValues(horizontal = 4.dp)
            )
        )
    )

    /**
     * Typed CardStyle under the dropdownStyles name and, like dialogStyles, filled positionally.
     * Its IndentSpec matches the dialog one except for a 6.dp start inset in place of 4.dp
     * vertical padding. It is wrapped with an extra 4.dp all-side PaddingValues in an
     * IndentContainerSpec.
     */
    override val dropdownStyles: CardStyle = CardStyle(
        PaddingValues(),
        PaddingValues(start = 12.dp, end = 12.dp),
        124.dp,
        TextStyleHolder(style = prismTypography.titleLarge, maxLines = 2),
        TextStyleHolder(style = prismTypography.bodySmall, maxLines = 2),
        ButtonSizeSpec.Small,
        IndicatorConfig(TextStyleHolder(style = prismTypography.bodySmall)),
        ButtonConfig(),
        TextStyleHolder(style = prismTypography.bodySmall, maxLines = 1),
        BlockStyle(indicatorConfig = TextStyleHolder(style = prismTypography.labelLarge, maxLines = 1)),
        LabelConfig(
            PaddingValues(),
            12.dp,
            TextStyleHolder(
                textStyle = prismTypography.bodySmall,
                padding = PaddingValues(horizontal = 4.dp)
            )
        ),
        IndentContainerSpec(
            IndentSpec(
                PaddingValues(start = 6.dp),
                TextStyleHolder(style = prismTypography.bodySmall, maxLines = 2),
                PaddingValues(start = 4.dp),
                12.dp
            ),
            PaddingValues(4.dp)
        )
    )

    /**
     * headlineSmall also backs subtitleSpec, quoteSpec, the second navigation bar style and the
     * primary header's second style, so changing that token in PrismTypography moves all of them.
     */
    override val title: TitleSpec = TitleSpec(
        TextStyleHolder(style = prismTypography.headlineSmall)
    )

    /**
     * Links inside paragraphs are marked by bold weight plus underline.
     */
    override val paragraphSpec: ParagraphSpec = ParagraphSpec(
        TextStyleHolder(style = prismTypography.paragraph),
        LinkSpec(FontWeight.Bold, TextDecoration.Underline)
    )

    /**
     * Five text styles in positional order. The first is headlineLarge and the second
     * displaySmall, while the third and fourth both use titleMedium and so look the same.
     */
    override val headingSpec: HeadingSpec = HeadingSpec(
        TextStyleHolder(style = prismTypography.headlineLarge),
        TextStyleHolder(style = prismTypography.displaySmall),
        TextStyleHolder(style = prismTypography.titleMedium),
        TextStyleHolder(style = prismTypography.titleMedium),
        TextStyleHolder(style = prismTypography.titleSmall),
        LinkSpec(FontWeight.Bold, TextDecoration.Underline)
    )

    /**
     * Uses the same token as title.
     */
    override val subtitleSpec: SubtitleSpec = SubtitleSpec(
        TextStyleHolder(style = prismTypography.headlineSmall)
    )

    override val footnoteSpec: FootnoteSpec = FootnoteSpec(
        TextStyleHolder(style = prismTypography.bodyMedium)
    )

    /**
     * Both text slots use bodyMedium. The four dp values (24, 2, 32, 4) are positional, so
     * CheckboxSpec's parameter order alone fixes their meaning.
     */
    override val checkboxSpec: CheckboxSpec = CheckboxSpec(
        TextStyleHolder(style = prismTypography.bodyMedium),
        TextStyleHolder(style = prismTypography.bodyMedium),
        24.dp,
        2.dp,
        32.dp,
        4.dp
    )

    override val helpSpec: HelpSpec = HelpSpec(
        TextStyleHolder(style = prismTypography.titleSmall)
    )

    /**
     * Only the middle style is capped, at two lines.
     */
    override val messageStyles: MessageStyles = MessageStyles(
        TextStyleHolder(style = prismTypography.bodyMedium),
        TextStyleHolder(style = prismTypography.bodySmall, maxLines = 2),
        TextStyleHolder(style = prismTypography.bodySmall)
    )

    /**
     * Twenty-two positional values come first, followed by five named ones. Kotlin lets named
     * arguments follow positional ones, but the positional ones must stay in parameter order, so
     * inserting a value early shifts every later dp into the wrong slot. The underlined label
     * style is a copy of labelSmall, so the shared token keeps no underline.
     */
    override val bannerStyles: BannerStyles = BannerStyles(
        TextStyleHolder(style = prismTypography.titleLarge),
        PaddingValues(bottom = 24.dp),
        40.dp,
        PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        48.dp,
        PaddingValues(16.dp),
        PaddingValues(top = 32.dp),
        2.dp,
        TextStyleHolder(style = prismTypography.titleSmall, maxLines = 1),
        PaddingValues(bottom = 16.dp),
        TextStyleHolder(style = prismTypography.bodyMedium, maxLines = 1),
        48.dp,
        PaddingValues(end = 2.dp),
        AvatarSpec(24.dp, 72.dp, 4.dp),
        215.dp,
        32.dp,
        12.dp,
        24.dp,
        0.dp,
        RectangleShape,
        TextStyleHolder(
            textStyle = prismTypography.labelSmall.copy(textDecoration = TextDecoration.Underline)
        ),
        PaddingValues(12.dp),
        actionButtonHeight = 40.dp,
        actionIconSize = 24.dp,
        maxContentWidth = 333.dp,
        footerHeight = 40.dp,
        footerPadding = PaddingValues(bottom = 12.dp)
    )

    /**
     * Ends with the same 215, 32 and 12 dp trio that bannerStyles passes positionally. The icon
     * size turns the font size's raw number straight into dp, so a 12.sp bodySmall gives a 12.dp
     * icon. Because dp ignores the user's font scale while sp follows it, the icon keeps that size
     * when text is enlarged.
     */
    override val badgeStyles: BadgeStyles = BadgeStyles(
        ShapeBorderSpec(
            elevation = ElevationSpec(0.dp, 0.dp, 0.dp, 0.dp, 0.dp, 0.dp)
        ),
        TextStyleHolder(style = prismTypography.titleMedium, maxLines = 1),
        16.dp,
        0.dp,
        TextStyleHolder(style = prismTypography.bodySmall, maxLines = 1),
        // The badge icon is as large as the small body text's font size
        BadgeSpec(
            prismTypography.bodySmall.fontSize.value.dp,
            PaddingValues(start = 4.dp)
        ),
        215.dp,
        32.dp,
        12.dp
    )

    /**
     * The title holder carries its own 16.dp bottom padding, separate from the PaddingValues
     * passed next (16.dp top and bottom, 2.dp sides). contentPadding is named because it follows
     * the positional arguments.
     */
    override val sectionStyles: SectionStyles = SectionStyles(
        TextStyleHolder(
            textStyle = prismTypography.titleMedium,
            maxLines = 1,
            padding = PaddingValues(bottom = 16.dp)
        ),
        PaddingValues(start = 2.dp, top = 16.dp, end = 2.dp, bottom = 16.dp),
        TextStyleHolder(style = prismTypography.bodyMedium, maxLines = 1),
        2.dp,
        Alignment.Top,
        contentPadding = PaddingValues(bottom = 2.dp)
    )

    /**
     * The second holder uses the same bodySmall as the first, without a line cap and with uneven
     * padding of 9.dp above and 2.dp below.
     */
    override val captionStyles: CaptionStyles = CaptionStyles(
        TextStyleHolder(style = prismTypography.bodySmall, maxLines = 2),
        TextStyleHolder(
            textStyle = prismTypography.bodySmall,
            padding = PaddingValues(top = 9.dp, bottom = 2.dp)
        ),
        2.dp
    )

    /**
     * The four inset values alternate 2 and 6 dp by position, so MediaStyles.Insets' parameter
     * order decides which side gets which.
     */
    override val mediaStyles: MediaStyles = MediaStyles(
        TextStyleHolder(style = prismTypography.headlineMedium, maxLines = 3),
        MediaSpec.AspectRatio.Standard,
        MediaStyles.Insets(2.dp, 6.dp, 2.dp, 6.dp),
        2.dp
    )

    /**
     * Centering here comes from a copy of displaySmall with textAlign set, not from the holder as
     * in headerStyles. The shared token is untouched either way. The closing 1.0f, like the nine
     * dp values before it, is matched purely by position.
     */
    override val progressStyles: ProgressStyles = ProgressStyles(
        TextStyleHolder(style = prismTypography.displaySmall.copy(textAlign = TextAlign.Center)),
        TextStyleHolder(style = prismTypography.bodyMedium),
        1.dp,
        2.dp,
        12.dp,
        24.dp,
        20.dp,
        48.dp,
        40.dp,
        2.dp,
        0.dp,
        1.0f
    )

    /**
     * Declared without override, so it is not part of ThemeSpec and is reachable only through a
     * PrismStyles reference.
     */
    val noteSpec: NoteSpec = NoteSpec(
        TextStyleHolder(style = prismTypography.bodyLarge)
    )

    /**
     * Chips get 2.dp horizontal and 4.dp vertical padding around bodyLarge text.
     */
    override val chipStyles: ChipStyles = ChipStyles(
        TextStyleHolder(style = prismTypography.bodyLarge),
        PaddingValues(horizontal = 2.dp, vertical = 4.dp)
    )

    /**
     * Every ListStyles parameter keeps its default, so this value does not depend on the
     * typography.
     */
    override val listStyles: ListStyles = ListStyles()

    /**
     * The title holder is one line with fillMaxWidth set and 16.dp horizontal padding. The 60.dp
     * and 40.dp values take their roles from NavigationBarStyles' parameter order.
     */
    override val navigationBarStyles: NavigationBarStyles = NavigationBarStyles(
        TextStyleHolder(
            textStyle = prismTypography.displaySmall,
            maxLines = 1,
            padding = PaddingValues(horizontal = 16.dp),
            fillMaxWidth = true
        ),
        TextStyleHolder(style = prismTypography.headlineSmall),
        60.dp,
        40.dp,
        PaddingValues(horizontal = 16.dp)
    )

    /**
     * Like noteSpec, it has no override and is visible only on PrismStyles. It reuses the 124.dp
     * that dropdownStyles passes third.
     */
    val imageSpec: ImageSpec = ImageSpec(124.dp)

    /**
     * Seven positional steps that are not in ascending order (4.dp comes before 2.dp). Each slot
     * must be read from SpacingSpec's parameter order rather than assumed from a rising scale.
     */
    override val spacing: SpacingSpec = SpacingSpec(
        0.dp,
        4.dp,
        2.dp,
        12.dp,
        16.dp,
        20.dp,
        24.dp
    )

    /**
     * Two bodyMedium holders come before two bodyLarge ones, and none of the four sets maxLines.
     */
    override val tableStyles: TableStyles = TableStyles(
        TextStyleHolder(style = prismTypography.bodyMedium),
        TextStyleHolder(style = prismTypography.bodyMedium),
        TextStyleHolder(style = prismTypography.bodyLarge),
        TextStyleHolder(style = prismTypography.bodyLarge)
    )

    /**
     * Quotes share headlineSmall with title and subtitle.
     */
    override val quoteSpec: QuoteSpec = QuoteSpec(
        TextStyleHolder(style = prismTypography.headlineSmall)
    )
}
