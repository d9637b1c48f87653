package layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import app.layout.Section
import entity.layout.view.SectionComposable
import entity.layout.view.SectionRenderer

/**
 * Draws the selected section straight into the page with [sectionComposable]. Switching tabs
 * leaves the previous section's composition, so it is built again when it is selected again.
 */
class DefaultSectionRenderer(private val sectionComposable: SectionComposable) : SectionRenderer {

    private object State : SectionRenderer.SectionsState {
        override val navigator: Any? = null
    }

    @Composable
    override fun rememberSectionsState(): SectionRenderer.SectionsState = remember { State }

    @Composable
    override fun render(state: SectionRenderer.SectionsState, sections: List<Section>, selectedIndex: Int) {
        val section = sections.getOrNull(selectedIndex) ?: return
        key(section.id) {
            sectionComposable.render(section)
        }
    }

    @Composable
    override fun render(
        header: SectionRenderer.Header,
        sections: List<Section>,
        spacingUnit: Int,
        onSectionShown: (Section) -> Unit,
    ) = SectionList(sectionComposable, header, sections, spacingUnit, onSectionShown)
}
