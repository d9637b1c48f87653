/*
 * Returns every action and URI unchanged and ignores the view state, so components act as if no
 * transformation step were configured.
 */
package app.feed.component

import android.net.Uri
import app.cards2.ComponentAction
import component.feed.PrinoTiaViewState

/**
 * Transformer passes onward any provided inputs.
 */
class PassThroughTransformer : ComponentTransformer {
  override fun transformAction(
    componentAction: ComponentAction,
    viewState: PrinoTiaViewState
  ): ComponentAction = componentAction

  override fun transformUri(uri: Uri, viewState: PrinoTiaViewState): Uri = uri
}
