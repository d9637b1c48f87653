package app.feed.component

import android.net.Uri
import app.cards2.ComponentAction
import component.feed.PrinoTiaViewState

/**
 * Rewrites a component's action or uri before the feed acts on it, given the feed's state.
 */
interface ComponentTransformer {
    fun transformAction(componentAction: ComponentAction, viewState: PrinoTiaViewState): ComponentAction

    fun transformUri(uri: Uri, viewState: PrinoTiaViewState): Uri
}
