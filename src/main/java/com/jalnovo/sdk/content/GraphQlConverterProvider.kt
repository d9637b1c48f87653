package com.jalnovo.sdk.content

import com.jalnovo.sdk.internal.networking.ConverterProvider
import javax.inject.Inject

/** Gives the content plugin the converters (the session's [converters]) that read and write its GraphQL bodies. */
class GraphQlConverterProvider @Inject constructor(val converters: ConverterProvider)
