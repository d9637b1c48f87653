package downloadstate

import app.cards2.ComponentData
import defaultpersonalization.ComponentPersonalization

/**
 * What a feed knows about the personal state (download, progress, counts) of its components.
 */
object DownloadStateResult {
    /**
     * Gives, for a component, the personalization entries that apply to its content kind; an
     * empty map when none do. It is the default personalization that ComponentPersonalizer reads.
     */
    fun interface ComponentPersonalizationBuilder : ComponentPersonalization.Builder {
        override fun mapFor(componentData: ComponentData): Map<out Any?, Any?>
    }
}
