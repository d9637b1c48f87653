/*
 * Holds the colour schemes for article screens, one per screen area or component, in a single
 * object that composables read from. Each constructor argument seeds its own snapshot state
 * holder, so assigning a var property on a live instance recomposes only the readers of that
 * property. Properties declared val can take a new value only through copy. Copy builds a separate
 * instance with fresh state holders and leaves the original and its readers untouched.
 */
package app.theme2

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import background.PageBackground

/**
 * Colour configuration for article screens. Every property is backed by Compose snapshot state,
 * so changing a value recomposes whatever reads it.
 */
class ArticleTheme(
    pageBackground: PageBackground,
    backgroundColor: Color,
    actionBar: ActionBarColorScheme,
    emptyFeed: EmptyFeedColorScheme,
    immersive: ThemeColors,
    stacked: StackedCardColorScheme,
    inline: InlineColorScheme,
    body: BodyColorScheme,
    heading: HeadingColorScheme,
    dek: DekColorScheme,
    date: DateColorScheme,
    byline: BylineColorScheme,
    empty: EmptyComponentColorScheme,
    photo: PhotoColorScheme,
    groupComponentColorScheme: GroupComponentColorScheme,
    nodeComponentColorScheme: NodeComponentColorScheme,
    listNodeColorScheme: ListNodeColorScheme,
    image: ImageComponentColorScheme,
    pullQuoteColorScheme: PullQuoteColorScheme,
    newUpdatesPillColorScheme: ColorTokens,
    overflow: OverflowColorScheme,
    informationDialog: ColorScheme,
    themeBackgroundColorScheme: ThemeBackgroundColorScheme,
    overflowMenuColorScheme: OverflowMenuColorScheme,
    highlightColor: Color = Color.Unspecified
) {
    /**
     * Each property delegates to its own MutableState, created from the constructor argument of
     * the same name. A read inside composition subscribes to that one value, and a var assignment
     * notifies only those readers.
     */
    var pageBackground by mutableStateOf(pageBackground)
    var backgroundColor by mutableStateOf(backgroundColor)
    var actionBar by mutableStateOf(actionBar)
    var emptyFeed by mutableStateOf(emptyFeed)
    var immersive by mutableStateOf(immersive)
    var stacked by mutableStateOf(stacked)
    var inline by mutableStateOf(inline)
    var body by mutableStateOf(body)
    var heading by mutableStateOf(heading)
    var dek by mutableStateOf(dek)
    var date by mutableStateOf(date)
    var byline by mutableStateOf(byline)
    /**
     * Declared val, so empty and photo cannot be reassigned on an existing instance; giving them a
     * different value requires copy.
     */
    val empty by mutableStateOf(empty)
    val photo by mutableStateOf(photo)
    var groupComponentColorScheme by mutableStateOf(groupComponentColorScheme)
    var nodeComponentColorScheme by mutableStateOf(nodeComponentColorScheme)
    var listNodeColorScheme by mutableStateOf(listNodeColorScheme)
    var image by mutableStateOf(image)
    /**
     * Like empty and photo, pullQuoteColorScheme, newUpdatesPillColorScheme and
     * themeBackgroundColorScheme are fixed for the life of the instance.
     */
    val pullQuoteColorScheme by mutableStateOf(pullQuoteColorScheme)
    val newUpdatesPillColorScheme by mutableStateOf(newUpdatesPillColorScheme)
    var overflow by mutableStateOf(overflow)
    var informationDialog by mutableStateOf(informationDialog)
    /**
     * Holds Color.Unspecified when the constructor call omits it.
     */
    var highlightColor by mutableStateOf(highlightColor)
    val themeBackgroundColorScheme by mutableStateOf(themeBackgroundColorScheme)
    var overflowMenuColorScheme by mutableStateOf(overflowMenuColorScheme)

    /**
     * Returns a new ArticleTheme whose parameters default to this instance's current values, read
     * at call time. For example, copy(body = x) keeps every other scheme and swaps only body. The
     * parameters photoComponent and imageComponent feed the photo and image properties. Arguments
     * are passed by position, so their order must match the constructor, which takes
     * highlightColor last. The result owns new state holders, so later assignments on either
     * instance do not reach the other.
     */
    fun copy(
        pageBackground: PageBackground = this.pageBackground,
        backgroundColor: Color = this.backgroundColor,
        actionBar: ActionBarColorScheme = this.actionBar,
        emptyFeed: EmptyFeedColorScheme = this.emptyFeed,
        immersive: ThemeColors = this.immersive,
        stacked: StackedCardColorScheme = this.stacked,
        inline: InlineColorScheme = this.inline,
        body: BodyColorScheme = this.body,
        heading: HeadingColorScheme = this.heading,
        dek: DekColorScheme = this.dek,
        date: DateColorScheme = this.date,
        byline: BylineColorScheme = this.byline,
        empty: EmptyComponentColorScheme = this.empty,
        photoComponent: PhotoColorScheme = this.photo,
        groupComponentColorScheme: GroupComponentColorScheme = this.groupComponentColorScheme,
        nodeComponentColorScheme: NodeComponentColorScheme = this.nodeComponentColorScheme,
        listNodeColorScheme: ListNodeColorScheme = this.listNodeColorScheme,
        imageComponent: ImageComponentColorScheme = this.image,
        pullQuoteColorScheme: PullQuoteColorScheme = this.pullQuoteColorScheme,
        newUpdatesPillColorScheme: ColorTokens = this.newUpdatesPillColorScheme,
        overflow: OverflowColorScheme = this.overflow,
        informationDialog: ColorScheme = this.informationDialog,
        highlightColor: Color = this.highlightColor,
        themeBackgroundColorScheme: ThemeBackgroundColorScheme = this.themeBackgroundColorScheme,
        overflowMenuColorScheme: OverflowMenuColorScheme = this.overflowMenuColorScheme
    ): ArticleTheme = ArticleTheme(
        pageBackground,
        backgroundColor,
        actionBar,
        emptyFeed,
        immersive,
        stacked,
        inline,
        body,
        heading,
        dek,
        date,
        byline,
        empty,
        photoComponent,
        groupComponentColorScheme,
        nodeComponentColorScheme,
        listNodeColorScheme,
        imageComponent,
        pullQuoteColorScheme,
        newUpdatesPillColorScheme,
        overflow,
        informationDialog,
        themeBackgroundColorScheme,
        overflowMenuColorScheme,
        highlightColor
    )
}
