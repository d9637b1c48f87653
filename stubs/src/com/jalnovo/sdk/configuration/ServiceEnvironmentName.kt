// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.configuration

/** The service environment a session talks to. */
enum class ServiceEnvironmentName { PROD }
