package com.jalnovo.sdk.graphql.rx

/** The SDK's GraphQL plugin API (Rx form), over the coroutine [com.jalnovo.sdk.graphql.GraphQlApi]. */
interface GraphQlApi
