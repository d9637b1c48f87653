/*
 * Holds the feed screen's state as a configuration plus one variant: loading, loaded or error.
 */
package component.feed

import action.BaseActionData
import app.cards2.ComponentData
import app.feed.component.PrinoTiaInformationDialog
import app.mvi.ViewState

data class PrinoTiaViewState(
    val feedConfiguration: PrinoTiaConfiguration,
    val variant: FeedState
) : ViewState {

    sealed class FeedState {
        /**
         * previous can keep the earlier state while a reload runs, and defaults to none.
         */
        data class Loading(val previous: FeedState? = null): FeedState()

        /**
         * Carries the feed and every overlay's state. The option menu defaults to hidden, the
         * notifications dialog to dismissed, and the confirmation and information dialogs to
         * absent.
         */
        data class Loaded(
            val title: String?,
            val leadComponent: ComponentData?,
            val feed: Feed,
            val focusedComponent: FocusedComponent,
            val lastUpdateTime: Long,
            val toast: ToastState?,
            val overflowMenuState: OverflowMenuState,
            val downloadDialogState: DownloadDialogState,
            val optionMenuState: OptionMenuType = OptionMenuType.Hidden,
            val newUpdatesNotificationState: FeedFooterState,
            val activeComponentUpdates: Set<ComponentData>,
            val confirmationDialogContentAction: BaseActionData? = null,
            val notificationsDialogDisplayState: NotificationsDialogDisplayState = NotificationsDialogDisplayState.DISMISSED,
            val informationDialog: PrinoTiaInformationDialog? = null
        ) : FeedState()

        data class Error(val source: ErrorSource) : FeedState()
    }
}
