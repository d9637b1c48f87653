package overlay

/**
 * What the host of a feed asks of the component drawn over the top of its list: show the one with
 * [Show.id], or hide it.
 */
sealed class TopOverlayCommand {
    data class Show(val id: String) : TopOverlayCommand()

    data object Hide : TopOverlayCommand()
}
