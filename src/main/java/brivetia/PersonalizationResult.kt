package brivetia

import android.net.Uri
import app.cards2.ComponentData
import app.content.Content2.ContentReference
import app.download.DownloadStateResult.DownloadStateValue
import app.zalratia.ArgumentsHolder
import app.layout.ComponentEvent
import app.layout.Section
import app.mvi.MviResult
import app.action.ComponentAction
import app.action.ComponentLifecycle
import app.share.Share
import app.permission.Permission

/**
 * SideEffectMapper turns ShareEntity, Navigate, OpenSettingsPage and ScrollToTop into view side
 * effects. Every other result yields no side effect.
 */
sealed class PersonalizationResult : MviResult {

    data class Initialize(
            val layoutIdentifier: ArgumentsHolder,
            val type: ComponentEvent.Kind,
            val lead: ComponentData?,
            val sections: List<Section>
    ) : PersonalizationResult()

    data class SectionSelectedByIndex(val whichIndex: Int) : PersonalizationResult()

    data class PersonalizationUpdate(val updates: Map<ComponentAction, DownloadStateValue>) : PersonalizationResult() {
        /**
         * Wraps a single action and state pair as a one-entry map. UpdateMapper and ErrorMapper
         * both build updates this way.
         */
        constructor(action: ComponentAction, update: DownloadStateValue) : this(mapOf(action to update))
    }

    data class PersonalizationToast(
        val action: ComponentAction,
        val actionLifeCycle: ComponentLifecycle,
        val componentData: ComponentData
    ) : PersonalizationResult()

    data class DownloadDialogShow(val componentData: ComponentData) : PersonalizationResult()

    data object Error : PersonalizationResult()

    data object ScrollToTop : PersonalizationResult()

    data object Loading : PersonalizationResult()

    data object DownloadDialogHide : PersonalizationResult()

    data object DismissToast : PersonalizationResult()

    data object PermissionDialogDisplayed : PersonalizationResult()

    data class RequestAndroidPermission(val permission: Permission) : PersonalizationResult()

    /**
     * Mirrors ViewSideEffect.ShareEntity, and SideEffectMapper copies both fields across
     * unchanged.
     */
    data class ShareEntity(val share: Share, val contentReference: ContentReference) : PersonalizationResult()

    data class Navigate(val uri: Uri) : PersonalizationResult()

    data object OpenSettingsPage : PersonalizationResult()

    abstract class NamedResult : PersonalizationResult() {
        abstract val name: String
    }

    abstract class SideResult : PersonalizationResult()
}
