// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.plugin

/** A part of the SDK that a session starts: [initialize] registers the APIs it offers with the session's [PluginRegistry]. */
interface Plugin {
    fun initialize(registry: PluginRegistry, extra: PluginExtra?)
}

/** What the app hands a plugin when it asks the session to start it. */
interface PluginExtra

/** An API that a plugin offers and the session hands out by its type. */
interface PluginApi

/**
 * The session's registry of the APIs its plugins offer, each under its type, and of the session's own
 * extensions (configuration, storage, tracer ...) that the plugins build on, each under its type.
 */
interface PluginRegistry {
    fun <T> registerPluginApi(apiClass: Class<T>, api: T)

    /** The session's extension of [extensionClass]; fails when the session has none. */
    fun <T> getExtension(extensionClass: Class<T>): T

    /** The id of this SDK instance, sent with its requests. */
    val sdkInstanceId: String
}
