package feedtext

import app.content.FilterOption2
import component.feed.PrinoTiaConfiguration

/**
 * The action bar's selected-items text: the labels of the selected filters (leaves only, groups
 * opened), joined by ", "; empty when nothing is selected.
 */
fun selectedLabel(configuration: PrinoTiaConfiguration): String =
    selectedLeaves(configuration.filters).joinToString(", ") { it.getLabel() }

private fun selectedLeaves(options: List<FilterOption2>): List<FilterOption2> = options.flatMap { option ->
    when (option) {
        is FilterOption2.GroupOption -> selectedLeaves(option.options)
        else -> if (option.isSelected()) listOf(option) else emptyList()
    }
}
