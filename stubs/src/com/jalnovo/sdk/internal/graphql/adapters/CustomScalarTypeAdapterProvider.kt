// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.internal.graphql.adapters

/** Gives the GraphQL client the adapters of the schema's custom scalar types. */
interface CustomScalarTypeAdapterProvider
