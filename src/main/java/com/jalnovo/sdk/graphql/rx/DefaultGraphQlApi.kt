package com.jalnovo.sdk.graphql.rx

import javax.inject.Inject

/**
 * Implements the rx GraphQlApi over the com.jalnovo.sdk.graphql GraphQlApi it is given.
 */
internal class DefaultGraphQlApi @Inject constructor(private val graphQlApi: com.jalnovo.sdk.graphql.GraphQlApi) : GraphQlApi {

}
