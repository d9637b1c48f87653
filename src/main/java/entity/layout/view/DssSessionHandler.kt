package entity.layout.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import app.cards2.ComponentData
import gv.DownloadStateResult.DownloadStateValue
import session.Session

/**
 * What an entity page's app bar is made of: its height in pixels, its scroll behaviour, the share
 * entry of a component and its buttons, each button a composable built when the caller invokes it.
 */
@OptIn(ExperimentalMaterial3Api::class)
interface DssSessionHandler {
    @Composable
    fun appBarHeight(): Int

    fun toDisplayEntry(componentData: ComponentData?): Session?

    fun settingsAction(onClick: () -> Unit): @Composable () -> Unit

    fun bookmarkAction(bookmarkState: DownloadStateValue, onClick: () -> Unit): @Composable () -> Unit

    fun collapsingAppBarBehaviour(collapsible: Boolean): @Composable () -> TopAppBarScrollBehavior

    fun isCollapsible(): Boolean

    fun backNavigation(onClick: () -> Unit): @Composable () -> Unit

    fun shareAction(onClick: () -> Unit): @Composable () -> Unit

    fun searchAction(onClick: () -> Unit): @Composable () -> Unit
}
