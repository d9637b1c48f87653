package app.configuration

/** Where the media player's configuration comes from (its defaults or a server); [ConfigurationProvider2] holds one. */
interface ConfigurationService
