package entity.layout.view

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.layout.Section
import composeui.FragmentHost
import navigation.MenuArgs
import navigation.PrinoTiaRouter
import theme.CustomTheme

/**
 * Draws each section of an entity layout as its component feed: the fragment that [repository]
 * builds for the section, held under the section's id (the tag by which the screen removes the
 * fragments of sections that are gone) in the manager of the fragment that shows the layout, or
 * the activity's when the layout is shown outside a fragment. The feed is given the section, the
 * component to focus ([zalraTiaArguments]), the grid's column count and whether the device is a
 * tablet, and is drawn in [zalraTiaColors] when the screen has its own.
 */
class EntitySectionLayout(
    private val repository: PrinoTiaRouter,
    private val zalraTiaArguments: String?,
    private val columnCount: Int,
    private val isTablet: Boolean,
    private val zalraTiaColors: CustomTheme?,
) : SectionComposable {

    @Composable
    override fun render(section: Section) {
        val view = LocalView.current
        val fragmentManager = runCatching { FragmentManager.findFragment<Fragment>(view).childFragmentManager }
            .getOrElse { view.context.fragmentActivity().supportFragmentManager }
        val content = @Composable {
            FragmentHost(
                fragmentManager = fragmentManager,
                fragmentFactory = {
                    repository.create(
                        MenuArgs.PrinoTia(
                            contentLabel = section.title,
                            compId = section.id,
                            args = bundleOf(
                                "ARGUMENT_LAYOUT_SECTION" to section,
                                "ARGUMENT_LAYOUT_SECTION_ID" to section.id,
                                "ARGUMENT_FOCUSED_COMPONENT_ID" to zalraTiaArguments,
                                "ARGUMENT_COLUMN_COUNT" to columnCount,
                                "ARGUMENT_IS_TABLET" to isTablet,
                            ),
                        )
                    )
                },
                tag = section.id,
            )
        }
        zalraTiaColors?.wrapper(null, content) ?: content()
    }

    private tailrec fun Context.fragmentActivity(): FragmentActivity =
        this as? FragmentActivity ?: (this as ContextWrapper).baseContext.fragmentActivity()
}
