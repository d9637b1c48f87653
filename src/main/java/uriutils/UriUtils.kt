package uriutils

import android.net.Uri

/**
 * Appends each entry as a query parameter, in the map's order; an entry with a null value is
 * left out.
 */
fun Uri.Builder.addParams(params: Map<String, String?>): Uri.Builder {
    params.forEach { (name, value) ->
        if (value != null) appendQueryParameter(name, value)
    }
    return this
}

/** The [Uri] that [uri] spells. */
fun parseUri(uri: String): Uri = Uri.parse(uri)
