package app.theme2

import styles.CompactListRowStyle
import styles.ImageCardStyles
import styles.ListItemStyles

/**
 * The component styles of one window size (ui.theme.CompactTypography builds the compact set from
 * a typography): headers, lists, cards, dialogs, tags and the spacing scale.
 */
interface ThemeSpec {
    val header: HeaderStyles
    val footnote: FootnoteSpec
    val navigationBar: NavigationBarStyles
    val tabs: MessageStyles
    val link: LinkSpec
    val card: CardStyles
    val caption: CaptionStyles
    val listRow: CompactListRowStyle
    val listItem: ListItemStyles
    val buttons: ActionBarStyleTokens
    val title: TitleSpec
    val bodySmall: BodySmallStyles
    val tag: TagStyles
    val textField: CardStyle
    val radio: CaptionStyle
    val readMore: CheckboxSpec
    val imageCard: ImageCardStyles
    val form: NodeGroupCardSectionStyle
    val code: CaptionSpec
    val dialog: DialogStyles
    val divider: HeadingSpec
    val expandable: ExpandableStyles
    val banner: BannerStyles
    val subtitle: EmphasisSpec
    val spacing: MenuSpec
}
