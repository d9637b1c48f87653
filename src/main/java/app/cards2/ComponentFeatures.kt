package app.cards2

import android.net.Uri
import card.contentReferenceOf
import gv.DownloadStateResult.DownloadStateValue
import gv.Feature
import gv.InterestData
import gv.InterestFeature
import app.action.ComponentAction as PersonalizationAction

/** The state of the feature under [key] on this component, or null when it carries none. */
fun ComponentData.featureValue(key: String): Feature.Value? = features[key] as? Feature.Value

/**
 * The interest feature of a component whose content's follow state the feed's personalization
 * knows: followed or not. Empty when it knows none.
 */
internal fun ComponentData.followedInterest(): Map<String, Any?> =
    contentReferenceOf(this)?.let { reference ->
        (personalizations[PersonalizationAction.FollowKey(reference).personalizationKey] as? DownloadStateValue)?.let {
            mapOf(InterestFeature to Feature.Value.Interest(InterestData(isFollowed = value(it) == true)))
        }
    }.orEmpty()

/**
 * The action that asks the user to turn notifications on: an information dialog, whose texts and
 * settings address travel in its query (app.deeplink.DeepLinkResolver reads them).
 */
fun notificationSettingsPromptUri(): Uri = Uri.Builder().scheme("newsapp").authority("informationDialog").build()
