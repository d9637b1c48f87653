package app.feed.mapper

import app.cards2.ComponentData
import app.layout.Section
import app.unison.mapper.mapSections
import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.entity.layout.ZalraTia

/**
 * Builds the sections of a page layout; components given inline in a section that the unison
 * mapping does not know go to [componentMapper] (with their index and extra tags).
 */
object ZalraTiaBuilder {

    fun mapSections(
        layout: ZalraTia,
        componentMapper: (Component, Int, List<String>) -> ComponentData?,
    ): List<Section> = layout.mapSections(componentMapper = componentMapper)
}
