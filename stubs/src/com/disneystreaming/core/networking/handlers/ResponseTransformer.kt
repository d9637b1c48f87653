// Stand-in for the maker's networking SDK (com.disneystreaming.core.networking), which no registry serves: what a
// request does with its response before its caller reads it.
package com.disneystreaming.core.networking.handlers

import okhttp3.Response

/** Checks or rewrites a request's [Response] before its caller reads it; throws to fail the request. */
fun interface ResponseTransformer {
    fun transform(response: Response): Response
}
