/*
 * Implements ApolloGraphQlClient, holding the injected CustomScalarTypeAdapterProvider in a
 * private field and declaring no members of its own.
 */
package com.jalnovo.sdk.internal.graphql

import com.jalnovo.sdk.internal.graphql.adapters.CustomScalarTypeAdapterProvider
import javax.inject.Inject

internal class DefaultApolloGraphQlClient @Inject constructor(
    private val adapterProvider: CustomScalarTypeAdapterProvider,
) : ApolloGraphQlClient
