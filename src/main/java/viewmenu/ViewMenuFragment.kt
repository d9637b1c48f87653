package viewmenu

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.content.ViewOptionSource.ViewOption
import filtermenu.MenuDialogFragment

/** What the view-options menu gave: the [Applied.viewOption] chosen, or nothing ([Dismissed]). */
sealed class ViewMenuResult {
    data class Applied(val viewOption: ViewOption) : ViewMenuResult()

    data object Dismissed : ViewMenuResult()
}

/** The view-options menu of a feed: its options, the one in use marked; a tap applies one. */
class ViewMenuFragment : MenuDialogFragment<ViewMenuResult>() {

    override val dismissed: ViewMenuResult get() = ViewMenuResult.Dismissed

    @Composable
    override fun Menu() {
        @Suppress("DEPRECATION")
        val options = requireArguments().getParcelableArrayList<ViewOption>(ARG_OPTIONS).orEmpty()
        Column {
            options.forEach { option ->
                OptionRow(option.title, option.selected) { emit(ViewMenuResult.Applied(option)) }
            }
        }
    }

    companion object {
        private const val ARG_OPTIONS = "viewOptions"
        internal const val ARG_COMP_ID = "compId"

        fun newInstance(options: List<ViewOption>): ViewMenuFragment =
            ViewMenuFragment().apply { arguments = bundleOf(ARG_OPTIONS to ArrayList(options)) }
    }
}

/** The view-options menu of the component [compId] (kept in its arguments): it lists the [options] that component's feed offers. */
fun newViewMenuFragment(compId: String, options: List<ViewOption> = emptyList()): Fragment =
    ViewMenuFragment.newInstance(options).apply { requireArguments().putString(ViewMenuFragment.ARG_COMP_ID, compId) }
