package component.feed

/**
 * Which option menu of the feed is open: none, or the filter, sort, view or display option menu.
 */
sealed class OptionMenuType {
    data object Hidden : OptionMenuType()
    data object Filter : OptionMenuType()
    data object Sort : OptionMenuType()
    data object View : OptionMenuType()
    data object DisplayOption : OptionMenuType()
}
