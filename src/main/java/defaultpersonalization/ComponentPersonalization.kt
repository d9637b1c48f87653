package defaultpersonalization

import app.cards2.ComponentData

/**
 * The personalization that a layout screen applies to each component by default.
 */
interface ComponentPersonalization {

    /**
     * Gives the default personalization entries of a component.
     */
    fun interface Builder {
        fun mapFor(componentData: ComponentData): Map<*, *>
    }
}
