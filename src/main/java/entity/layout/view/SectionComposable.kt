package entity.layout.view

import androidx.compose.runtime.Composable
import app.layout.Section

/**
 * Renders the content of one section of an entity layout.
 */
interface SectionComposable {
    @Composable
    fun render(section: Section)
}
