package com.jalnovo.sdk.content

/** Gives the content plugin the converters that read and write its GraphQL bodies. */
interface GraphQlConverterProvider
