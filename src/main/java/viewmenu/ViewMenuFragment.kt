package viewmenu

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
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

        fun newInstance(options: List<ViewOption>): ViewMenuFragment =
            ViewMenuFragment().apply { arguments = bundleOf(ARG_OPTIONS to ArrayList(options)) }
    }
}
