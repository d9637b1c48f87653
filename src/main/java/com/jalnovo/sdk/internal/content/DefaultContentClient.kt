package com.jalnovo.sdk.internal.content

import com.jalnovo.sdk.content.GraphQlConverterProvider
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider

import v80.a_2

/**
 * Takes its configuration and GraphQL converter providers through the constructor.
 */
internal class DefaultContentClient @a_2 constructor(
    private val configurationProvider: ConfigurationProvider,
    private val converterProvider: GraphQlConverterProvider
) : ContentClient {
}
