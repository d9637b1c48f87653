package com.jalnovo.sdk.internal.graphql

/** The GraphQL client that the GraphQL plugin sends its operations through. */
interface ApolloGraphQlClient
