/*
 * Converts payload sort options into SortOption2 values and drops any option whose key or label is
 * null, so the result can be shorter than the input.
 */
package app.unison.mapper

import app.content.SortOption2
import com.evtetec.api.unison.entity.layout.SortOption

private fun toSortItem(option: SortOption): SortOption2? {
    val keyPathOrSort = option.key
    val label = option.label
    return if (keyPathOrSort != null && label != null) {
        SortOption2(
            keyPathOrSort,
            label,
        )
    } else {
        null
    }
}

fun List<SortOption>.toSortItems(): List<SortOption2> =
    mapNotNull(::toSortItem)
