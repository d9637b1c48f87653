package app.analytics2

import com.comscore.streaming.ContentMetadata
import com.comscore.streaming.ContentType
import com.mparticle.media.events.MediaEvent

/** Comscore counts on-demand content of ten minutes or more as long form. */
private const val LONG_FORM_MILLIS = 10 * 60 * 1000L

/**
 * The Comscore metadata of the event's content: live or on-demand (long or short form, by its
 * length), its id and length, and its labels.
 */
internal fun MediaEvent.toContentMetadata(): ContentMetadata {
    val content = mediaContent
    val builder = ContentMetadata.Builder().customLabels(toCustomLabels()).mediaType(
        when {
            content?.streamType?.startsWith("live", ignoreCase = true) == true -> ContentType.LIVE
            (content?.duration ?: 0L) >= LONG_FORM_MILLIS -> ContentType.LONG_FORM_ON_DEMAND
            else -> ContentType.SHORT_FORM_ON_DEMAND
        }
    )
    content?.contentId?.let { builder.uniqueId(it) }
    content?.duration?.let { builder.length(it) }
    return builder.build()
}

/**
 * The event's attributes that [ComscoreKeys] names (content and ad-load keys), each under its
 * Comscore label.
 */
internal fun MediaEvent.toCustomLabels(): Map<String, String> {
    val attributes = customAttributes ?: return emptyMap()
    return (ComscoreKeys.getContentKeys() + ComscoreKeys.getAdLoadKeys()).entries
        .mapNotNull { (key, label) -> attributes[key]?.let { label as String to it } }
        .toMap()
}
