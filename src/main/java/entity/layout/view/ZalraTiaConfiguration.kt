package entity.layout.view

import layout.Theme
import theme.AppTheme

/**
 * Switches of one entity layout screen. Each screen's module turns on what it needs; every switch
 * is off unless given.
 */
data class ZalraTiaConfiguration(
    val enabled: Boolean = false,
    val isArticle: Boolean = false,
    val showBottomSheets: Boolean = false,
    val showContextMenu: Boolean = false,
    val backgroundRemoval: Boolean = false,
    val miniPlayerEnabled: Boolean = false,
    val gridLayoutEnabled: Boolean = false,
    val playerReuse: Boolean = false,
    val showTitle: Boolean = false,
    val isSticky: Boolean = false,
    val preventPersonalizedRenaming: Boolean = false,
    val shouldApplyNavigationBarPadding: Boolean = false,
    val supportPersonalization: Boolean = false,
    val isEdgeToEdge: Boolean = false,
    val isHeaderHeightTracked: Boolean = false,
    val useAlternateSectionRenderer: Boolean = false,
    val reloadOnLifecycle: Boolean = false,
    val isEntityActionEnabled: Boolean = false,
    val isSelectionEnabled: Boolean = false,
    val isBackEnabled: Boolean = false,
    val isReloadEnabled: Boolean = false,
    val isDetailActionEnabled: Boolean = false,
    val isCastEnabled: Boolean = false,
    val isMenuEnabled: Boolean = false,
    val drawsBehindSystemBars: Boolean = false,
    val drawStatusBarBackground: Boolean = false,
    val tabsBelowActionButtons: Boolean = false,
    val disableParallax: Boolean = false,
    val landscapeToolbarPadding: Boolean = false,
    /** The variant the screen's custom theme is applied for; null for its default. */
    val themeVariant: Any? = null,
    val downloadButton: DownloadModule = DownloadModule.HIDE,
    /** Whether the screen draws its top bar. */
    val topBarMode: Theme.TopBarMode = Theme.TopBarMode.SHOW,
    /** Light or dark: the entity page theme the screen is drawn in. */
    val style: AppTheme.Style = AppTheme.Style.LIGHT,
) {
    fun themeStyle(): AppTheme.Style = style

    /** A sticky screen keeps its app bar in place; any other collapses it as the content scrolls. */
    fun scrollFlag(): Int = if (isSticky) ScrollFlags.NO_SCROLL else ScrollFlags.COLLAPSING_SCROLL_ENABLE
}
