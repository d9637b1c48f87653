/*
 * Entity event carrying the loaded lead component data, which may be null.
 */
package app.entity.lead

import app.cards2.ComponentData
import app.events.EntityEvent

data class EntityLoadSuccessEvent(val lead: ComponentData?) : EntityEvent
