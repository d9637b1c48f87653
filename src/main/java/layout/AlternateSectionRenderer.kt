package layout

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.layout.Section
import entity.layout.view.SectionComposable
import entity.layout.view.SectionRenderer

/**
 * Hosts each section as a destination of a navigation graph, routed by its id, and navigates to
 * the selected one. Every section keeps its own back stack entry, so a section that was shown
 * before comes back with the view models (and the feed) it had.
 */
class AlternateSectionRenderer(private val sectionComposable: SectionComposable) : SectionRenderer {

    private class State(override val navigator: NavHostController) : SectionRenderer.SectionsState

    @Composable
    override fun rememberSectionsState(): SectionRenderer.SectionsState {
        val navController = rememberNavController()
        return remember(navController) { State(navController) }
    }

    @Composable
    override fun render(state: SectionRenderer.SectionsState, sections: List<Section>, selectedIndex: Int) {
        val selected = sections.getOrNull(selectedIndex) ?: return
        val navController = (state as State).navigator
        // The graph is rebuilt when the sections change; its start is the first section.
        val routes = sections.map(::routeOf)
        NavHost(navController = navController, startDestination = routes.first(), route = routes.joinToString("|")) {
            sections.forEach { section ->
                composable(routeOf(section)) {
                    sectionComposable.render(section)
                }
            }
        }
        LaunchedEffect(routeOf(selected), routes) {
            val route = routeOf(selected)
            if (navController.currentDestination?.route != route) {
                navController.navigate(route) {
                    // One entry per section: going back to a section pops to it instead of
                    // stacking it again, and its saved state is restored.
                    popUpTo(routes.first()) { saveState = true }
                    launchSingleTop = true
                    restoreState = true
                }
            }
        }
    }

    // Ids are encoded, so characters that routes give a meaning to ('/', '{', '?') stay plain text.
    private fun routeOf(section: Section) = "section/" + Uri.encode(section.id)

    @Composable
    override fun render(
        header: SectionRenderer.Header,
        sections: List<Section>,
        spacingUnit: Int,
        onSectionShown: (Section) -> Unit,
    ) = SectionList(sectionComposable, header, sections, spacingUnit, onSectionShown)
}
