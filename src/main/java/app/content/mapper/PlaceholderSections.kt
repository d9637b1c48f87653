package app.content.mapper

import app.cards2.ComponentData
import app.cards2.ContentBlock
import cards.ComponentLayout
import com.evtetec.api.unison.component.PlaceholderPrinoTiaResponse

/**
 * The card group placeholder filled with the components its feed answered, mapped as a module
 * section with the module's defaults: the module's type is the group's id, it keeps the group's
 * tags and personalizations, and interest tags are not grouped.
 */
fun ComponentData.ImageComponentData.toSectionWithDefaults(response: PlaceholderPrinoTiaResponse): ComponentData {
    val group = card as ContentBlock.Card2.CardGroupPlaceholder
    val module = ComponentLayout.Placeholder.Module(type = group.id, tags = group.tags, updates = group.updates)
    return with(ComponentMapper) {
        ComponentData.Placeholder(module, personalizations).mapPlaceholderComponents(response, shouldGroupInterests = false)
    }
}
