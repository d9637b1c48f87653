/*
 * Entity event with the clicked component's data and its optional ctaContent text.
 */
package app.entity.lead

import app.cards2.ComponentData
import app.events.EntityEvent

data class EntityLeadClickedEvent(
    val data: ComponentData,
    val ctaContent: String?,
) : EntityEvent
