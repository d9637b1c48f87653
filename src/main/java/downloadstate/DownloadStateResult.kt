package downloadstate

import app.cards2.ComponentData

/**
 * What a feed knows about the personal state (download, progress, counts) of its components.
 */
object DownloadStateResult {
    /**
     * Gives, for a component, the personalization entries that apply to its content kind; an
     * empty map when none do.
     */
    fun interface ComponentPersonalizationBuilder {
        fun mapFor(componentData: ComponentData): Map<Any?, Any?>
    }
}
