package component.feed

import app.cards2.ComponentData
import personalization.PersonalizationType

/**
 * The toast the feed shows: how a personalization of a component ([type], of the item titled
 * [title]) went, or why a load failed.
 */
sealed class ToastState {
    data class PersonalizationSuccess(
        val type: PersonalizationType,
        val title: String?,
        val component: ComponentData,
    ) : ToastState()

    data class PersonalizationFailure(val type: PersonalizationType, val title: String?) : ToastState()

    data class PersonalizationUnavailable(val type: PersonalizationType, val title: String?) : ToastState()

    data class PersonalizationLimitReached(val type: PersonalizationType, val title: String?) : ToastState()

    sealed class Error : ToastState() {
        /** The feed could not be loaded again; what is shown stays. */
        data object LoadFailed : Error()

        /** The next page could not be loaded while offline; the toast offers a retry. */
        data object OfflinePaging : Error()
    }
}
