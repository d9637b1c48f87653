// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.internal.configuration

/** The host a session fetches its configuration from. */
data class ConfigurationHostName(val hostName: String)
