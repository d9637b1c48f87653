/*
 * Exposes the current configuration's properties as a map, or an empty map while configuration is
 * null.
 */
package app.configuration

import com.evtetec.media.player.configuration.model.Configuration

class ConfigurationProvider2(
    private val configurationService: ConfigurationService
) : MapProvider {

    var configuration: Configuration? = null

    override fun getMap(): Map<*, *> {
            return configuration?.properties() ?: emptyMap<Any?, Any?>()
        }

}
