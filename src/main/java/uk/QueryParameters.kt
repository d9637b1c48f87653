package uk

import android.net.Uri

/** [uri] with [parameters] added to its query, in their order. */
fun appendQueryParameters(uri: Uri, parameters: Map<String, String>): Uri =
    parameters.entries.fold(uri.buildUpon()) { builder, (name, value) -> builder.appendQueryParameter(name, value) }.build()
