package layout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.layout.Section
import entity.layout.view.SectionComposable
import entity.layout.view.SectionRenderer

/**
 * The header and then each section drawn by [sectionComposable], [spacingUnit] dp between two
 * sections. Each section is keyed by its id, so its state follows it when the list changes.
 */
@Composable
internal fun SectionList(
    sectionComposable: SectionComposable,
    header: SectionRenderer.Header,
    sections: List<Section>,
    spacingUnit: Int,
    onSectionShown: (Section) -> Unit,
) {
    Column {
        header.Content()
        sections.forEachIndexed { index, section ->
            if (index > 0) {
                Spacer(Modifier.height(spacingUnit.dp))
            }
            key(section.id) {
                LaunchedEffect(Unit) { onSectionShown(section) }
                sectionComposable.render(section)
            }
        }
    }
}
