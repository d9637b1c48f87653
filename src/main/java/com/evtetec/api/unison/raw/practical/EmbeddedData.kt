package com.evtetec.api.unison.raw.practical

/**
 * One named part of an adaptive card, picked by its "type" (badge, date, button, count, duration,
 * label, image, video) by componentCardAdapterFactory().
 */
abstract class EmbeddedData {
    /**
     * A part whose type this app does not know.
     */
    object Unknown : EmbeddedData()
}
