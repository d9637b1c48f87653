package app.entity.lead

import app.content.Content2
import app.layout.ComponentEvent

/**
 * Finds the content that a loaded layout stands for, for the telemetry context of the screen.
 */
fun interface RequestMapper {
    fun resolveReference(layout: ComponentEvent): Content2.ContentReference2?
}
