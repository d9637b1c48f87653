package entity.layout.view

import androidx.compose.runtime.Composable
import app.cards2.ComponentData
import appbar.NavigationIconLayoutParams
import session.Session

/**
 * What an entity page's app bar asks of the session: the share entry of the page's component
 * ([actionStateFor]; null without one), whether downloads are supported at all, where the
 * navigation icon sits (null: the bar's default) and the downloads button.
 */
interface SessionHandler {
    fun actionStateFor(componentData: ComponentData?): Session?

    fun isDownloadSupported(): Boolean

    fun navigationIconLayout(): NavigationIconLayoutParams?

    fun downloadAction(onClick: () -> Unit): (@Composable () -> Unit)?
}
