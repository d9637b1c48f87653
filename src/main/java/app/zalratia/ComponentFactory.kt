package app.zalratia

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * Makes the fragment of a layout screen: [fragmentFactory] builds the instance, and the layout's
 * identifier and the screen's title go into its arguments under the keys [ArgumentsParser] reads
 * back.
 */
object ComponentFactory {

    fun <F : Fragment> create(args: ArgumentsHolder, title: String?, fragmentFactory: () -> F): F =
        fragmentFactory().apply {
            arguments = bundleOf(
                ArgumentsParser.ARGUMENT_ID to args,
                ArgumentsParser.ARGUMENT_TITLE to title,
            )
        }

    /** The plain layout fragment ([BaseFragment]) of the layout that [args] names. */
    fun newFragment(args: ArgumentsHolder, title: String?): Fragment = create(args, title) { BaseFragment() }
}
