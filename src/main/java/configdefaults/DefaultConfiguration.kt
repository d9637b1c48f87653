package configdefaults

import app.configuration.ConfigurationService

/** The player's configuration service when no remote player configuration is fetched: the players run on their defaults. */
class DefaultConfiguration : ConfigurationService
