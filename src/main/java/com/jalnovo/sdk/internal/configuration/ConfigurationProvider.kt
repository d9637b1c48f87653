package com.jalnovo.sdk.internal.configuration

/** Gives the SDK's services their configuration (endpoints and settings) as fetched from the server. */
interface ConfigurationProvider {
    /** The id of the platform (device family) the services know this app by, once configured. */
    val platformId: String?
}
