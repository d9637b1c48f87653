/*
 * Flattens the filters from the arguments into one list of leaves held as Compose state, draws a
 * row for each, and on OK hands the selection to the caller through the parent's result stream,
 * which also closes the dialog.
 */
package filtermenu

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import app.content.FilterOption2
import filters.FilterResult

/**
 * The filter menu of a feed: each of its filters (those inside groups too), a tap on a check-box
 * filter selects or clears it, and OK applies the ones selected.
 */
class FilterMenuFragment : MenuDialogFragment<FilterResult>() {

    override val dismissed: FilterResult get() = FilterResult.Dismissed

    @Composable
    override fun Menu() {
        // The remember block reads the arguments once, so taps survive recomposition but not
        // re-creation of the fragment.
        var options by remember {
            @Suppress("DEPRECATION")
            mutableStateOf(leaves(requireArguments().getParcelableArrayList<FilterOption2>(ARG_FILTERS).orEmpty()))
        }
        Column {
            options.forEachIndexed { index, option ->
                OptionRow(option.getLabel(), option.isSelected()) {
                    if (option is FilterOption2.CheckBoxOption) {
                        // A new list with a changed copy at this index replaces the state, so
                        // Compose redraws. Taps on options that are not check-boxes change
                        // nothing.
                        options = options.toMutableList().also { it[index] = option.copy(selected = !option.selected) }
                    }
                }
            }
            // Only selected leaves are sent: with three leaves and only the second on, Applied
            // holds one filter.
            TextButton(onClick = { emit(FilterResult.Applied(options.filter { it.isSelected() })) }) {
                Text(stringResource(android.R.string.ok))
            }
        }
    }

    private fun leaves(options: List<FilterOption2>): List<FilterOption2> = options.flatMap {
        if (it is FilterOption2.GroupOption) leaves(it.options) else listOf(it)
    }

    companion object {
        private const val ARG_FILTERS = "filters"

        fun newInstance(filters: List<FilterOption2>): FilterMenuFragment =
            FilterMenuFragment().apply { arguments = bundleOf(ARG_FILTERS to ArrayList(filters)) }
    }
}
