package app.prinotia.padding

import app.download.state.ContentPersonalization

/**
 * The default personalization entries of one kind of content.
 */
internal fun personalizationMap(personalization: ContentPersonalization): Map<String, Any?> =
    personalization.defaults
