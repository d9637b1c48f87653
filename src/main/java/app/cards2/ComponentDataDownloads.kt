package app.cards2

import app.action.ComponentAction
import app.content.Content2
import app.content.toTargetOrNull
import gv.DownloadStateFilter
import gv.DownloadStateResult.DownloadStateValue

/**
 * The reference of the content that this item stands for; fails when it stands for none.
 */
fun ComponentData.getReference(): Content2.ContentReference2 =
    referenceOrNull() ?: throw IllegalStateException("No content reference for $this")

// A card's link names its content as an item (its class and id), the same reference.
private fun ComponentData.referenceOrNull(): Content2.ContentReference2? = contentOf().toTargetOrNull()

/**
 * The download state stored for this item's content, or null when it has none that [filter]
 * accepts.
 */
fun ComponentData.downloadState(filter: DownloadStateFilter): DownloadStateValue? {
    val reference = referenceOrNull() ?: return null
    val state = personalizations[ComponentAction.DownloadStateKey(reference).personalizationKey]
    return when (filter) {
        DownloadStateFilter.ANY -> state as? DownloadStateValue
    }
}
