package com.jalnovo.sdk.graphql

/** The SDK's GraphQL plugin API (coroutine form). */
interface GraphQlApi
