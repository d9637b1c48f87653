package filterselection

import app.content.FilterOption2

/**
 * The filter options chosen now: each selected leaf, taken from inside groups (a group itself is
 * not one), in list order. An empty result means the feed is not filtered.
 */
fun List<FilterOption2>.selectedFilters(): List<FilterOption2> = flatMap { option ->
    when (option) {
        is FilterOption2.GroupOption -> option.options.selectedFilters()
        else -> if (option.isSelected()) listOf(option) else emptyList()
    }
}
