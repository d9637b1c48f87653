package sortmenu

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.content.SortOption2
import filtermenu.MenuDialogFragment

/** What the sort menu gave: the [Applied.sortOption] chosen, or nothing ([Dismissed]). */
sealed class SortMenuResult {
    data class Applied(val sortOption: SortOption2) : SortMenuResult()

    data object Dismissed : SortMenuResult()
}

/** The sort menu of a feed: its sort options by title; a tap applies one. */
class SortMenuFragment : MenuDialogFragment<SortMenuResult>() {

    override val dismissed: SortMenuResult get() = SortMenuResult.Dismissed

    @Composable
    override fun Menu() {
        @Suppress("DEPRECATION")
        val options = requireArguments().getParcelableArrayList<SortOption2>(ARG_OPTIONS).orEmpty()
        Column {
            options.forEach { option ->
                OptionRow(option.title, false) { emit(SortMenuResult.Applied(option)) }
            }
        }
    }

    companion object {
        private const val ARG_OPTIONS = "sortOptions"
        internal const val ARG_COMP_ID = "compId"

        fun newInstance(options: List<SortOption2>): SortMenuFragment =
            SortMenuFragment().apply { arguments = bundleOf(ARG_OPTIONS to ArrayList(options)) }
    }
}

/** The sort menu of the component [compId] (kept in its arguments): it lists the [options] that component's feed offers. */
fun newSortMenuFragment(compId: String, options: List<SortOption2> = emptyList()): Fragment =
    SortMenuFragment.newInstance(options).apply { requireArguments().putString(SortMenuFragment.ARG_COMP_ID, compId) }
