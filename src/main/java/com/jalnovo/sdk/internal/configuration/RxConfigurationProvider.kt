package com.jalnovo.sdk.internal.configuration

/** The services' configuration (see [ConfigurationProvider]) as Rx streams. */
interface RxConfigurationProvider
