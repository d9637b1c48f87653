/*
 * Parses a raw RUM event string into a JSON object, returning null instead of throwing when
 * parsing throws JsonParseException or IllegalStateException.
 */
package rum.event

import datadog.api.InternalLogger
import java.util.Locale
import json.JsonObject
import json.JsonParseException
import json.JsonParser

class RumEventDeserializer(
    private val internalLogger: InternalLogger
) : FragmentModule<String, JsonObject?> {
    
    /**
     * Both failures log the same ERROR message to maintainer and telemetry targets; the message
     * lambda embeds the whole input string, and Locale.US keeps formatting independent of the
     * device locale.
     */
    override fun deserialize(model: String): JsonObject? {
        return try {
            JsonParser.parseString(model).asJsonObject
        } catch (e: JsonParseException) {
            internalLogger.log(
                InternalLogger.Level.ERROR,
                listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY),
                { String.format(Locale.US, "Error while trying to deserialize the RumEvent: %s", model) },
                e
            )
            null
        } catch (e: IllegalStateException) {
            internalLogger.log(
                InternalLogger.Level.ERROR,
                listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY),
                { String.format(Locale.US, "Error while trying to deserialize the RumEvent: %s", model) },
                e
            )
            null
        }
    }
    
    companion object
}
