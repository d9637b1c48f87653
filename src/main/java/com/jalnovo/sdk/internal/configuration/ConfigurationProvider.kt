package com.jalnovo.sdk.internal.configuration

/** Gives the SDK's services their configuration (endpoints and settings) as fetched from the server. */
interface ConfigurationProvider
