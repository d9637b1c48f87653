package com.jalnovo.sdk.graphql.rx

import v80.a_2

/**
 * Implements the rx GraphQlApi over the com.jalnovo.sdk.graphql GraphQlApi it is given.
 */
internal class DefaultGraphQlApi @a_2 constructor(private val graphQlApi: com.jalnovo.sdk.graphql.GraphQlApi) : GraphQlApi {

}
