package component.feed

/**
 * Whether the feed's notifications dialog is shown.
 */
enum class NotificationsDialogDisplayState {
    DISPLAYED,
    DISMISSED
}
