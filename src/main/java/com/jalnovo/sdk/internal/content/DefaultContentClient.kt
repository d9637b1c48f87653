/*
 * Declares a ContentClient that Dagger injects with a ConfigurationProvider and a
 * GraphQlConverterProvider. Its class body defines no members.
 */
package com.jalnovo.sdk.internal.content

import com.jalnovo.sdk.content.GraphQlConverterProvider
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider

import javax.inject.Inject

internal class DefaultContentClient @Inject constructor(
    private val configurationProvider: ConfigurationProvider,
    private val converterProvider: GraphQlConverterProvider
) : ContentClient {
}
