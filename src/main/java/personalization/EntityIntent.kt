package personalization

import app.cards2.ComponentData
import brivetia.PersonalizationIntent
import brivetia.PersonalizationIntentSource
import zalratia.openCard

/**
 * What the entity layout screen's own controls send: the download button ([Default], [Open]) and
 * the tab row ([SelectTab]).
 */
sealed class EntityIntent : PersonalizationIntentSource {

    /** The download button of a download not finished: downloads it (or takes up the stored one). */
    data class Default(val componentData: ComponentData) : EntityIntent() {
        override fun toPersonalizationIntent() = PersonalizationIntent.Download(componentData, false)
    }

    /** The download button of a finished download: opens the item. */
    data class Open(val componentData: ComponentData) : EntityIntent() {
        override fun toPersonalizationIntent() = openCard(componentData)
    }

    data class SelectTab(val index: Int) : EntityIntent() {
        override fun toPersonalizationIntent() = PersonalizationIntent.SectionSelectedByIndex(index)
    }
}
