// Stand-in for the maker's media SDK error type (com.evtetec.media.common), which no registry
// serves: a media failure tagged with the player feature that raised it. Only the members the app
// reads so far.
package com.evtetec.media.common.error

open class MediaException(
    message: String?,
    val feature: String?,
    cause: Throwable? = null,
) : Exception(message, cause)
