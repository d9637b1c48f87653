/*
 * Declares the closed set of results the personalization flow emits, covering layout setup,
 * section selection, download state changes, toasts, dialogs, permissions, sharing and navigation.
 * ErrorMapper and UpdateMapper build the update and toast results from download streams.
 */
package brivetia

import android.net.Uri
import app.cards2.ComponentData
import app.content.Content2.ContentReference
import gv.DownloadStateResult.DownloadStateValue
import app.zalratia.ArgumentsHolder
import app.layout.ComponentEvent
import app.layout.Section
import app.mvi.MviResult
import app.action.ComponentAction
import app.action.ComponentLifecycle
import app.share.Share
import app.permission.Permission

/**
 * SideEffectMapper turns ShareEntityResult, NavigateResult, OpenSettingsPageResult and ScrollToTopResult into view side
 * effects. Every other result yields no side effect.
 */
sealed class PersonalizationResult : MviResult {

    /**
     * Lead is nullable, so a layout may initialize with no lead component.
     */
    data class InitializeResult(
            val layoutIdentifier: ArgumentsHolder,
            val type: ComponentEvent.Kind,
            val lead: ComponentData?,
            val sections: List<Section>
    ) : PersonalizationResult()

    /**
     * Selects a section by position, while SectionSelectedByIdResult selects it by its identifier.
     */
    data class SectionSelectedByIndexResult(val whichIndex: Int) : PersonalizationResult()

    data class SectionSelectedByIdResult(val sectionId: String) : PersonalizationResult()

    /**
     * Keyed by action, so each action holds at most one download state. A later entry for the same
     * key replaces the earlier one.
     */
    data class PersonalizationUpdateResult(val updates: Map<ComponentAction, DownloadStateValue>) : PersonalizationResult() {
        /**
         * Single-entry shortcut used by ErrorMapper and UpdateMapper: an action with state S
         * becomes mapOf(action to S).
         */
        constructor(action: ComponentAction, update: DownloadStateValue) : this(mapOf(action to update))
    }

    data class PersonalizationToastResult(
        val action: ComponentAction,
        val actionLifeCycle: ComponentLifecycle,
        val componentData: ComponentData
    ) : PersonalizationResult()

    data class DownloadDialogShowResult(val componentData: ComponentData) : PersonalizationResult()

    /**
     * Payload-free results are data objects, so they compare equal to themselves and print their
     * own name.
     */
    data object ErrorResult : PersonalizationResult()

    data object ScrollToTopResult : PersonalizationResult()

    data object LoadingResult : PersonalizationResult()

    data object DownloadDialogHideResult : PersonalizationResult()

    data object DismissToastResult : PersonalizationResult()

    data object PermissionDialogDisplayedResult : PersonalizationResult()

    data class RequestAndroidPermissionResult(val permission: Permission) : PersonalizationResult()

    /**
     * Mirrors ViewSideEffect.ShareEntityEffect, and SideEffectMapper copies both fields across
     * unchanged.
     */
    data class ShareEntityResult(val share: Share, val contentReference: ContentReference) : PersonalizationResult()

    data class NavigateResult(val uri: Uri) : PersonalizationResult()

    data object OpenSettingsPageResult : PersonalizationResult()

    data object ResetResult : PersonalizationResult()

    /**
     * NamedResult and SideResult are abstract rather than sealed, so their own subclasses may live
     * elsewhere. A when over this type must therefore match each of them as a whole, or use else.
     */
    abstract class NamedResult : PersonalizationResult() {
        abstract val name: String
    }

    abstract class SideResult : PersonalizationResult()
}
