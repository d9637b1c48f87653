/*
 * Supplies the parts of a collapsing top app bar. The helper implements both session-handler
 * interfaces by returning composable lambdas for the back, share, settings, search, bookmark and
 * download buttons, plus a scroll behaviour and a pixel height. Each lambda defers to a private
 * composable extension that reads the button colours and dimensions from AppTheme when it is
 * composed, not when the lambda is created. The height goes both to callers and into the scroll
 * behaviour, so fixedHeight and the tablet resource decide how tall the bar is. Share entries come
 * from the injected SessionFactory, and only for non-null component data.
 */
package entity.layout.view

import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import bi.ColorScheme
import app.cards2.ComponentData
import app.cards2.value
import gv.DownloadState
import gv.DownloadStateResult.DownloadStateValue
import ki.R
import app.events2.SessionFactory
import appbar.NavigationIconLayoutParams
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import rh.LoadingIndicator
import ri.AppTheme
import si.AppBarDimens
import th.ScrollBehaviors
import session.Session as DisplayEntry

/**
 * The constructor flags are fixed for the helper's lifetime. collapsible is only what
 * isCollapsible reports, while collapsingAppBarBehaviour takes its own flag, so the two can
 * disagree. A fixedHeight of 0f means no override.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class CollapsingAppBarHelper(
    private val collapsible: Boolean = false,
    private val shareMenuItemProvider: SessionFactory,
    private val fixedHeight: Float = 0f,
    private val downloadSupported: Boolean = true,
) : DssSessionHandler, SessionHandler {

    // The share entry stands for the component's action state.
    override fun actionStateFor(componentData: ComponentData?): DisplayEntry? = toDisplayEntry(componentData)

    override fun isDownloadSupported() = downloadSupported

    // The bar's default placement (centred in its row).
    override fun navigationIconLayout(): NavigationIconLayoutParams? = null

    /**
     * The return type is nullable, but this helper returns a button lambda on every call, whatever
     * downloadSupported says.
     */
    override fun downloadAction(onClick: () -> Unit): (@Composable () -> Unit)? = { downloadActionContent(onClick) }

    @Composable
    override fun appBarHeight(): Int {
        val dimens = AppTheme.dimens.appBarDimens
        // A non-zero fixedHeight wins. At 0f the theme height is used, chosen per device by the
        // tablet boolean resource.
        val appHeight = fixedHeight.takeIf { it != 0f } ?: run {
            if (booleanResource(R.bool.tablet)) {
                dimens.tabletHeight
            } else {
                dimens.height
            }
        }

        // Theme and fixedHeight values are in dp. applyDimension scales them by screen density and
        // toInt truncates, so 56dp at density 2.75 gives 154px.
        return with(LocalContext.current.resources.displayMetrics) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, appHeight, this)
        }.toInt()
    }

    override fun toDisplayEntry(componentData: ComponentData?): DisplayEntry? {
        // Null data yields null without calling the factory. Otherwise a new session is requested
        // on every call, and nothing is cached here.
        return componentData?.let { shareMenuItemProvider.createSession(componentData) }
    }

    override fun settingsAction(onClick: () -> Unit): @Composable () -> Unit {
        return { settingsActionContent(onClick) }
    }

    override fun bookmarkAction(bookmarkState: DownloadStateValue, onClick: () -> Unit): @Composable () -> Unit {
        return { bookmarkActionContent(bookmarkState, onClick) }
    }

    /**
     * The parameter shadows the constructor property, so the value passed here, not
     * isCollapsible(), is what reaches the scroll behaviour. The returned lambda must run inside
     * composition because the extension remembers state.
     */
    override fun collapsingAppBarBehaviour(collapsible: Boolean): @Composable () -> TopAppBarScrollBehavior {
        return { collapsingAppBarBehaviour(TopAppBarDefaults, collapsible) }
    }

    override fun isCollapsible() = collapsible

    override fun backNavigation(onClick: () -> Unit): @Composable () -> Unit {
        return { backNavigationContent(onClick) }
    }

    override fun shareAction(onClick: () -> Unit): @Composable () -> Unit {
        return { shareActionContent(onClick) }
    }

    override fun searchAction(onClick: () -> Unit): @Composable () -> Unit {
        return { searchActionContent(onClick) }
    }
}

/**
 * The bar state starts with zero height offset and a zero offset limit, and the height passed on
 * is in pixels. remember keyed on collapsible keeps the same provider lambda until the flag
 * changes. No snap animation spec is given.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CollapsingAppBarHelper.collapsingAppBarBehaviour(
    topAppBarDefaults: TopAppBarDefaults,
    collapsible: Boolean,
) = ScrollBehaviors.create(
    appBarDefaults = topAppBarDefaults,
    state = rememberTopAppBarState(initialHeightOffsetLimit = 0f, initialHeightOffset = 0f),
    height = appBarHeight(),
    collapsible = remember(collapsible) { { collapsible } },
    snapAnimationSpec = null,
)

@Composable
private fun CollapsingAppBarHelper.bookmarkActionContent(state: DownloadStateValue, onClick: () -> Unit) {
    // value unwraps the state, and a null result counts as not bookmarked.
    val downloadState = value(state) as DownloadState?
    val isBookmarked = downloadState?.isBookmarked ?: false

    val colors = AppTheme.colors.appBar.button

    // Disabled while Pending, when a loading indicator replaces the icon, so it can't be tapped
    // again until the state settles.
    IconButton(
        onClick = onClick,
        modifier = Modifier.background(colors.surface, shape = CircleShape),
        content = bookmarkIconContent(state, isBookmarked, colors),
        enabled = state !is DownloadStateValue.Pending,
    )
}

/**
 * The icon choice is made inside the returned lambda, when the button composes its content.
 * Pending shows a 20dp loading indicator in the app bar progress colours. Any other state shows
 * the bookmarked or plain bookmark drawable, each with its matching description string.
 */
@Composable
private fun bookmarkIconContent(
    state: DownloadStateValue,
    isBookmarked: Boolean,
    colors: ColorScheme,
) = @Composable {
    if (state !is DownloadStateValue.Pending) {
        Icon(
            imageVector = ImageVector.vectorResource(
                if (isBookmarked)
                    R.drawable.icon_bookmarked
                else
                    R.drawable.icon_bookmark
            ),
            tint = colors.onSurface,
            contentDescription = stringResource(
                if (isBookmarked)
                    R.string.menu_bookmarked
                else
                    R.string.menu_bookmark
            )
        )
    } else {
        LoadingIndicator(
            size = 20.dp,
            strokeWidth = 2.5.dp,
            primaryColor = AppTheme.colors.appBar.progress.primary,
            secondaryColor = AppTheme.colors.appBar.progress.secondary,
        )
    }
}

@Composable
private fun CollapsingAppBarHelper.backNavigationContent(onClick: () -> Unit) {
    // Unlike the other buttons, the back button fills the bar's height with horizontal padding and
    // has no background itself. The circular background sits on an inner Box of dimens.buttonSize.
    val dimens = AppTheme.dimens.appBarDimens
    val colors = AppTheme.colors.appBar.button
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxHeight()
            .padding(dimens.horizontalPadding),
        content = backIconContent(dimens, colors)
    )
}

@Composable
private fun backIconContent(
    dimens: AppBarDimens,
    colors: ColorScheme,
) = @Composable {
    Box(
        modifier = Modifier
            .size(dimens.buttonSize)
            .background(colors.surface, CircleShape),
        contentAlignment = Alignment.Center,
        content = {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.icon_arrow_back),
                tint = colors.onSurface,
                contentDescription = "Localized description back",
            )
        }
    )
}

@Composable
private fun CollapsingAppBarHelper.shareActionContent(onClick: () -> Unit) {
    // Share, settings, search and download buttons all use the same circular surface background
    // and onSurface tint. They differ only in icon and label.
    val colors = AppTheme.colors.appBar.button
    IconButton(
        onClick = onClick,
        modifier = Modifier.background(colors.surface, shape = CircleShape),
        content = shareIconContent(colors)
    )
}

@Composable
private fun CollapsingAppBarHelper.shareIconContent(colors: ColorScheme) = @Composable {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.icon_share),
        tint = colors.onSurface,
        contentDescription = stringResource(R.string.menu_share)
    )
}

@Composable
private fun CollapsingAppBarHelper.settingsActionContent(onClick: () -> Unit) {
    val colors = AppTheme.colors.appBar.button
    IconButton(
        onClick = onClick,
        modifier = Modifier.background(colors.surface, shape = CircleShape),
        content = settingsIconContent(colors),
    )
}

/**
 * The lambda is built when this function is called, but the drawable and string resources are
 * resolved only when it is composed.
 */
@Composable
private fun settingsIconContent(colors: ColorScheme): @Composable () -> Unit = {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.icon_settings),
        tint = colors.onSurface,
        contentDescription = stringResource(R.string.settings),
    )
}

@Composable
private fun CollapsingAppBarHelper.searchActionContent(onClick: () -> Unit) {
    val colors = AppTheme.colors.appBar.button
    IconButton(
        onClick = onClick,
        modifier = Modifier.background(colors.surface, shape = CircleShape),
        content = searchIconContent(colors),
    )
}

@Composable
private fun searchIconContent(colors: ColorScheme): @Composable () -> Unit = {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.appbar_icon_search),
        tint = colors.onSurface,
        contentDescription = stringResource(R.string.search),
    )
}

@Composable
private fun CollapsingAppBarHelper.downloadActionContent(onClick: () -> Unit) {
    val colors = AppTheme.colors.appBar.button
    IconButton(
        onClick = onClick,
        modifier = Modifier.background(colors.surface, shape = CircleShape),
    ) {
        Icon(imageVector = Icons.Filled.KeyboardArrowDown, tint = colors.onSurface, contentDescription = "Downloads")
    }
}
