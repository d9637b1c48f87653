/*
 * Builds a regular-size set of UI component styles on top of a compact set passed in as
 * compactStyle, and serves them through the WeatherStyleProvider properties. The init block reads
 * compactStyle once and stores adjusted copies, mostly by data-class copy with larger paddings,
 * fixed aspect ratios and higher line limits. A few styles are built from scratch with the regular
 * typography instead. Every override then either returns one of those stored fields or reads the
 * same property from compactStyle on each access. The copies are taken during construction, so
 * compactStyle must already be fully set up when passed in, and the stored fields do not follow
 * anything compactStyle returns later.
 */
package app.news.style

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import components.ActionStyle
import components.BadgeStyle
import components.BorderStyle
import components.BreakingNewsStyle
import components.CardStyle
import components.CarouselHeaderStyle
import components.CheckStyle
import components.ChipStyle
import components.DailyStyle
import components.DividerStyle
import components.EndpointKey
import components.FabStyle
import components.FooterStyle
import components.GridStyle
import components.GroupStyle
import components.HeadlineStyle
import components.IconStyle
import components.ImageCardStyle
import components.ImageStyle
import components.ItemSpacingStyle
import components.LeadStyle
import components.LinkStyle
import components.ListItemStyle
import app.abc.theme.QuavoZaFooterStyle
import app.abc.theme.QuavoZaHeaderStyle
import components.MediaStyle
import components.MenuStyle
import components.NavStyle
import app.theme2.NodeHeaderLogoStyle
import components.PageStyle
import components.PhotoStyle
import app.abc.theme.RelatedStoriesStyle
import components.RibbonStyle
import components.SearchStyle
import components.SectionStyle
import components.StampStyle
import components.TagStyle
import components.TextBlockStyle
import components.TitleStyle
import components.ToolbarStyle
import components.VideoStyle
import app.abc.theme.ViewMoreButtonStyle
import headers.HeaderSpacing
import media.SizeSpec
import app.ui.modules.WeatherStyleProvider
import app.content.AspectRatio
import sections.AvatarStyle
import sections.BlogStyle
import sections.FrameStyle
import sections.HeadlineListStyle
import sections.InputStyle
import sections.PanelStyle
import sections.PromoCardStyle
import sections.RowStyle
import sections.StoryStyle
import designsystem.TextStyleHolder
import tokens.TypographyTokens
import typography.TypographyRegular
import unnamed.ButtonIcon

/**
 * Open so subclasses can override single properties: RegularLocalStyle overrides textStyle and
 * builds on the value returned here through super. The typography parameter is not a property, so
 * init keeps it in localTypography for typographyTokens.
 */
open class BaseLocalStyle(
    velmeDexLocalTypographyRegular: TypographyRegular,
    private val compactStyle: WeatherComponentStyle,
) : WeatherStyleProvider {
    private val localTypography: TypographyTokens
    private val headerMain: EndpointKey
    private val pageBlock: PageStyle
    private val sectionBlock: SectionStyle
    private val dailyBlock: DailyStyle
    private val imageCardBlock: ImageCardStyle
    private val cardBlock: CardStyle
    private val dividerBlock: DividerStyle
    private val fabBlock: FabStyle
    private val textBlock: TextBlockStyle
    private val headlineBlock: HeadlineStyle
    private val headlineIconBlock: ButtonIcon
    private val sectionIconBlock: ButtonIcon
    private val listItemBlock: ListItemStyle
    private val promoCardBlock: PromoCardStyle
    private val headlineListBlock: HeadlineListStyle
    private val relatedStories: RelatedStoriesStyle
    private val itemSpacingBlock: ItemSpacingStyle
    private val storyBlock: StoryStyle
    init {
        localTypography = velmeDexLocalTypographyRegular
        // Each new PaddingValues replaces the whole padding of the copied style, and sides not
        // named default to 0.dp. Here bottom becomes 0 whatever the compact value was, while the
        // other fields of mainTextStyle are kept.
        headerMain = compactStyle.mainTextStyle.copy(
            cardContentPadding = PaddingValues(
                start = 48.dp,
                top = 16.dp,
                end = 48.dp,
            )
        )
        // cardContentPadding becomes start 48, end 16, top and bottom 0. The two other dimensions
        // are set outright, and all remaining PageStyle fields come from the compact page style.
        pageBlock = compactStyle.pageStyle.copy(
            cardContentPadding = PaddingValues(
                start = 48.dp,
                end = 16.dp,
            ),
            titleHorizontalLineAlignment = 68.dp,
            dividerVerticalPadding = 24.dp,
        )
        // Nested copy: only the banner padding changes, to 106.dp on start and end and 0 on top
        // and bottom. The rest of bannerStyle and of sectionStyle stays as in compactStyle.
        sectionBlock = compactStyle.sectionStyle.copy(
            bannerStyle = compactStyle.sectionStyle.bannerStyle.copy(
                padding = PaddingValues(
                    start = 106.dp,
                    end = 106.dp,
                ),
            )
        )
        // Six dimension fields get fixed dp values whatever the compact daily style held. All
        // other fields carry over unchanged.
        dailyBlock = compactStyle.dailyStyle.copy(
            bodyLargeClass = 48.dp,
            weatherDavMeasurement = 96.dp,
            temperatureTextStyleDarkTheme = 12.dp,
            temperatureTextStyle = 12.dp,
            weatherConditionIconSize = 12.dp,
            weatherConditionIconTextStyle = 32.dp,
        )
        // Both ratios come from AspectRatio.Fixed, so the compact image card's ratios are replaced
        // outright, not scaled.
        imageCardBlock = compactStyle.imageCardStyle.copy(
            ratio = AspectRatio.Fixed.Wide,
            expandedRatio = AspectRatio.Fixed.Standard,
        )
        // Copied from compactStyle.tileStyle and exposed again as tileStyle, with both ratio
        // fields set to Standard.
        cardBlock = compactStyle.tileStyle.copy(
            listType = AspectRatio.Fixed.Standard,
            dailyForecastAltDescription = AspectRatio.Fixed.Standard,
        )
        // Taken from compactStyle.chipGroupStyle and returned by chipGroupStyle. horizontal = 120
        // puts 120.dp on both start and end, and vertical = 20 puts 20.dp on top and bottom.
        dividerBlock = compactStyle.chipGroupStyle.copy(
            halfHourForecastTextStyle = PaddingValues(
                horizontal = 120.dp,
                vertical = 20.dp,
            ),
        )
        // toolbarOverlayState gets start 62.dp, with the other three sides at 0.
        fabBlock = compactStyle.fabStyle.copy(
            bannerTextStyle = 40.dp,
            toolbarOverlayState = PaddingValues(
                start = 62.dp,
            ),
        )
        // The replacement TextStyleHolder uses the regular typography's bodyText, allows four
        // lines and pads 16.dp above and below with no horizontal padding.
        // RegularLocalStyle.textStyle copies this value again.
        textBlock = compactStyle.textStyle.copy(
            dayOfWeekTextStyle = TextStyleHolder(
                style = velmeDexLocalTypographyRegular.bodyText(),
                maxLines = 4,
                padding = PaddingValues(
                    vertical = 16.dp,
                ),
            ),
        )
        // Only headlineText.maxLines changes, to 3; the nested copy keeps the rest of the compact
        // headline text.
        headlineBlock = compactStyle.headlineStyle.copy(
            headlineText = compactStyle.headlineStyle.headlineText.copy(
                maxLines = 3,
            ),
        )
        // Built from scratch rather than copied from compactStyle, so no compact icon values carry
        // over. sectionIconBlock below is a separate instance built with identical arguments, so
        // editing one leaves the other as it is.
        headlineIconBlock =
                ButtonIcon(
                    mainLinkCaptionContentStyle =
                        TextStyleHolder(
                            style = velmeDexLocalTypographyRegular.titleText(),
                            maxLines = 1,
                        ),
                    cardContentPadding =
                        PaddingValues(
                            bottom = 16.dp,
                        ),
                    videoTimestampTextStyle =
                        SizeSpec(24.dp, 72.dp, 4.dp),
                    galleryIconStyle =
                        TextStyleHolder(
                            style = velmeDexLocalTypographyRegular.metaText(),
                            maxLines = 1,
                        ),
                    newsTitleMargin =
                        PaddingValues(
                            bottom = 12.dp,
                        ),
                )
        // Same arguments as headlineIconBlock; if the two must stay equal, change both together.
        sectionIconBlock =
                ButtonIcon(
                    mainLinkCaptionContentStyle =
                        TextStyleHolder(
                            style = velmeDexLocalTypographyRegular.titleText(),
                            maxLines = 1,
                        ),
                    cardContentPadding =
                        PaddingValues(
                            bottom = 16.dp,
                        ),
                    videoTimestampTextStyle =
                        SizeSpec(24.dp, 72.dp, 4.dp),
                    galleryIconStyle =
                        TextStyleHolder(
                            style = velmeDexLocalTypographyRegular.metaText(),
                            maxLines = 1,
                        ),
                    newsTitleMargin =
                        PaddingValues(
                            bottom = 12.dp,
                        ),
                )
        // Raises the list item line limit to 8; the other fields come from the compact list item
        // style.
        listItemBlock = compactStyle.listItemStyle.copy(
            maxLines = 8,
        )
        // Constructed positionally, so the argument order must follow PromoCardStyle's
        // constructor. RoundedCornerShape with only topStart and topEnd rounds the top corners by
        // 10.dp and leaves the bottom corners square.
        promoCardBlock = PromoCardStyle(
            TextStyleHolder(
                style = velmeDexLocalTypographyRegular.titleText(),
            ),
            RoundedCornerShape(
                topStart = 10.dp,
                topEnd = 10.dp,
            ),
            PaddingValues(
                horizontal = 24.dp,
                vertical = 21.dp,
            ),
            PaddingValues(
                bottom = 16.dp,
            ),
        )
        // Also positional: two text holders from the regular titleText and subtitleText, then two
        // paddings, 16.dp bottom and 2.dp top.
        headlineListBlock = HeadlineListStyle(
            TextStyleHolder(
                style = velmeDexLocalTypographyRegular.titleText(),
            ),
            TextStyleHolder(
                style = velmeDexLocalTypographyRegular.subtitleText(),
            ),
            PaddingValues(
                bottom = 16.dp,
            ),
            PaddingValues(
                top = 2.dp,
            ),
        )
        // Held in a local so the nested copy reads the compact related-stories style once; only
        // sectionHeaderStyle.spacing is replaced.
        val compactRelatedStories = compactStyle.relatedStoriesStyle
        relatedStories = compactRelatedStories.copy(
            sectionHeaderStyle = compactRelatedStories.sectionHeaderStyle.copy(
                spacing = HeaderSpacing(32.dp, 16.dp),
            ),
        )
        // A fixed 8.dp spacing that does not depend on the compact item spacing.
        itemSpacingBlock = ItemSpacingStyle(8.dp)
        // summaryMaxLines is raised to 8, and nothing else in the compact story style changes.
        storyBlock = compactStyle.storyStyle.copy(
            summaryMaxLines = 8,
        )
    }

    /**
     * Forwarded properties like this one read compactStyle on every access instead of storing a
     * value, so they return whatever compactStyle returns at that moment.
     */
    override val actionStyle: ActionStyle get() = compactStyle.actionStyle

    override val badgeStyle: BadgeStyle get() = compactStyle.badgeStyle

    /**
     * Returns the copy made in init, so repeated reads give the same instance.
     */
    override val storyStyle: StoryStyle get() = this.storyBlock

    override val menuStyle: MenuStyle get() = compactStyle.menuStyle

    override val blogStyle: BlogStyle get() = compactStyle.blogStyle

    override val searchStyle: SearchStyle get() = compactStyle.searchStyle

    override val ribbonStyle: RibbonStyle get() = compactStyle.ribbonStyle

    override val toolbarStyle: ToolbarStyle get() = compactStyle.toolbarStyle

    override val itemSpacing: ItemSpacingStyle get() = this.itemSpacingBlock

    override val navStyle: NavStyle get() = compactStyle.navStyle

    /**
     * RegularLocalStyle overrides this getter and copies the value again on each access.
     */
    override val textStyle: TextBlockStyle get() = this.textBlock

    override val viewMoreButtonStyle: ViewMoreButtonStyle get() = compactStyle.viewMoreButtonStyle

    override val quavoZaHeaderStyle: QuavoZaHeaderStyle get() = compactStyle.quavoZaHeaderStyle

    override val relatedStoriesStyle: RelatedStoriesStyle get() = this.relatedStories

    override val frameStyle: FrameStyle get() = compactStyle.frameStyle

    override val headlineList: HeadlineListStyle get() = this.headlineListBlock

    override val listItemStyle: ListItemStyle get() = this.listItemBlock

    override val quavoZaFooterStyle: QuavoZaFooterStyle get() = compactStyle.quavoZaFooterStyle

    override val panelStyle: PanelStyle get() = compactStyle.panelStyle

    /**
     * Typed EndpointKey; headerMain holds the copy of compactStyle.mainTextStyle with the wider
     * padding.
     */
    override val mainTextStyle: EndpointKey get() = this.headerMain

    override val borderStyle: BorderStyle get() = compactStyle.borderStyle

    override val nodeHeaderLogoStyle: NodeHeaderLogoStyle get() = compactStyle.nodeHeaderLogoStyle

    override val breakingNewsStyle: BreakingNewsStyle get() = compactStyle.breakingNewsStyle

    override val sectionStyle: SectionStyle get() = this.sectionBlock

    override val carouselHeaderStyle: CarouselHeaderStyle get() = compactStyle.carouselHeaderStyle

    override val tileStyle: CardStyle get() = this.cardBlock

    override val mediaStyle: MediaStyle get() = compactStyle.mediaStyle

    override val fabStyle: FabStyle get() = this.fabBlock

    override val tagStyle: TagStyle get() = compactStyle.tagStyle

    override val videoStyle: VideoStyle get() = compactStyle.videoStyle

    override val photoStyle: PhotoStyle get() = compactStyle.photoStyle

    override val linkStyle: LinkStyle get() = compactStyle.linkStyle

    override val sectionIconStyle: ButtonIcon get() = this.sectionIconBlock

    override val titleStyle: TitleStyle get() = compactStyle.titleStyle

    override val iconStyle: IconStyle get() = compactStyle.iconStyle

    override val rowStyle: RowStyle get() = compactStyle.rowStyle

    override val avatarStyle: AvatarStyle get() = compactStyle.avatarStyle

    override val leadStyle: LeadStyle get() = compactStyle.leadStyle

    override val headlineStyle: HeadlineStyle get() = this.headlineBlock

    override val inputStyle: InputStyle get() = compactStyle.inputStyle

    /**
     * Returns the regular typography given to the constructor, not the one behind compactStyle.
     */
    override val typographyTokens: TypographyTokens get() = this.localTypography

    override val footerStyle: FooterStyle get() = compactStyle.footerStyle

    override val chipStyle: ChipStyle get() = compactStyle.chipStyle

    override val promoCardStyle: PromoCardStyle get() = this.promoCardBlock

    /**
     * Maps to dividerBlock, the copy of compactStyle.chipGroupStyle.
     */
    override val chipGroupStyle: DividerStyle get() = this.dividerBlock

    override val stampStyle: StampStyle get() = compactStyle.stampStyle

    override val gridStyle: GridStyle get() = compactStyle.gridStyle

    override val imageStyle: ImageStyle get() = compactStyle.imageStyle

    override val checkStyle: CheckStyle get() = compactStyle.checkStyle

    override val headlineIconStyle: ButtonIcon get() = this.headlineIconBlock

    override val imageCardStyle: ImageCardStyle get() = this.imageCardBlock

    override val groupStyle: GroupStyle get() = compactStyle.groupStyle

    override val dailyStyle: DailyStyle get() = this.dailyBlock

    override val pageStyle: PageStyle get() = this.pageBlock
}
