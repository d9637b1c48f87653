package binders

import app.cards2.ComponentData
import app.cards2.value
import card.contentReferenceOf
import gv.DownloadStateResult.DownloadStateValue
import app.action.ComponentAction as PersonalizationAction

/** Whether the feed's personalization state says the content of [componentData] is followed. */
internal fun isFollowed(componentData: ComponentData): Boolean =
    contentReferenceOf(componentData)?.let { reference ->
        val state = componentData.personalizations[PersonalizationAction.FollowKey(reference).personalizationKey]
        (state as? DownloadStateValue)?.let { value(it) } == true
    } ?: false
