/*
 * Maps a component event to its content's target reference; a missing component, content or target
 * yields null.
 */
package app.entity.lead

import app.cards2.contentOf
import app.content.Content2
import app.content.toTargetOrNull
import app.layout.ComponentEvent

class EntityReferenceResolver : RequestMapper {

    override fun resolveReference(layout: ComponentEvent): Content2.ContentReference2? {
        return layout.component?.contentOf()?.toTargetOrNull()
    }

}
