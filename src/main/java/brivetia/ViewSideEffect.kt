/*
 * Lists the one-off effects the personalization view consumes: sharing, navigating to a Uri,
 * scrolling a section to its top by id, and opening the settings page.
 */
package brivetia

import android.net.Uri
import app.content.Content2.ContentReference
import app.mvi.SideEffect
import app.share.Share

sealed class ViewSideEffect : SideEffect {

    data class ShareEntityEffect(val share: Share, val contentReference: ContentReference) : ViewSideEffect()

    data class NavigateEffect(val uri: Uri) : ViewSideEffect()

    data class ScrollSectionToTopEffect(val layoutSectionId: String) : ViewSideEffect()

    data object OpenSettingsPageEffect : ViewSideEffect()
}
