package web

import contentconfig.ContentConfiguration
import gw.TeamAssemblyEvent
import parsing.JsonParser

/**
 * Reads the link-language messages of a web card's page: a JSON object whose "linkMap" object
 * names the parameters the card adds to the links it opens. Any other message gives null.
 */
class DefaultContentConfiguration(private val jsonParser: JsonParser) : ContentConfiguration {

    override fun parse(message: String): TeamAssemblyEvent? {
        val fields = jsonParser.parse(message, Map::class.java) ?: return null
        val links = fields[LINK_MAP] as? Map<*, *> ?: return null
        val linkMap = HashMap<String, String>()
        links.forEach { (key, value) -> if (key != null && value != null) linkMap[key.toString()] = value.toString() }
        return TeamAssemblyEvent.BelowThresholdState(linkMap)
    }

    private companion object {
        const val LINK_MAP = "linkMap"
    }
}
