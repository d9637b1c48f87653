package model

import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.zalratia.ArgumentsHolder
import brivetia.PersonalizationIntent
import brivetia.PersonalizationIntentSource
import screen.ComponentEvent

/**
 * What the entity layout screen sends from its components, its error banner and its download
 * alert, each the personalization intent it stands for.
 */
sealed class PersonalizationAction : PersonalizationIntentSource {

    /** A component's action: opens the action's uri. */
    data class Component(val action: ComponentAction.ActionPayload) : PersonalizationAction() {
        override fun toPersonalizationIntent() = PersonalizationIntent.Navigate(action.uri)
    }

    /** The error banner's retry: loads the layout again, showing the loading state. */
    data class Banner(val argumentsHolder: ArgumentsHolder) : PersonalizationAction() {
        override fun toPersonalizationIntent() =
            PersonalizationIntent.RetryLayout(ComponentEvent.Initialize(argumentsHolder))
    }

    /** The download alert was left without a choice: it closes. */
    data object Empty : PersonalizationAction() {
        override fun toPersonalizationIntent() = PersonalizationIntent.HideDownloadDialog
    }

    /** The download alert was confirmed on a block with a header: the alert closes. */
    data object Header : PersonalizationAction() {
        override fun toPersonalizationIntent() = PersonalizationIntent.HideDownloadDialog
    }

    /** The download alert was confirmed: downloads [componentData], over mobile data when [alwaysAllow]. */
    data class Group(val componentData: ComponentData, val alwaysAllow: Boolean) : PersonalizationAction() {
        override fun toPersonalizationIntent() = PersonalizationIntent.Download(componentData, alwaysAllow)
    }
}
