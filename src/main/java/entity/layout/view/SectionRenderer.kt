package entity.layout.view

import androidx.compose.runtime.Composable
import app.layout.Section

/**
 * Draws the sections of an entity layout with the screen's [SectionComposable]: the selected one
 * (the layout's tabs), or all of them one below the other under a header.
 */
interface SectionRenderer {

    /**
     * What a renderer keeps for its sections across recompositions. [navigator] is the navigation
     * controller that hosts the sections, when the renderer uses one.
     */
    interface SectionsState {
        val navigator: Any?
    }

    /** The header drawn above the sections. */
    fun interface Header {
        @Composable
        fun Content()
    }

    @Composable
    fun rememberSectionsState(): SectionsState

    /** Draws the section at [selectedIndex]; nothing when the index is outside [sections]. */
    @Composable
    fun render(state: SectionsState, sections: List<Section>, selectedIndex: Int)

    /**
     * Draws [header] and then every section, [spacingUnit] dp apart; [onSectionShown] is told of
     * each section as it enters the composition.
     */
    @Composable
    fun render(header: Header, sections: List<Section>, spacingUnit: Int, onSectionShown: (Section) -> Unit)
}
