// Stand-in for the maker's media SDK error type (com.evtetec.media.common), which no registry
// serves: a media failure tagged with the player feature that raised it. Only the members the app
// reads so far.
package com.evtetec.media.common.error

import errors.ErrorSeverity
import errors.MediaErrorCode

open class MediaException(
    message: String?,
    val feature: String?,
    cause: Throwable? = null,
) : Exception(message, cause) {
    /** Why the media failed; [MediaErrorCode.UNEXPECTED_ERROR] unless the raiser says. */
    var reason: MediaErrorCode = MediaErrorCode.UNEXPECTED_ERROR
        private set

    /** The raiser's own code for this case (for example a receiver's "9008"); empty unless given. */
    var errorCode: String = ""
        private set

    /** Whether playback gets over it ([ErrorSeverity.WARNING]) or stops ([ErrorSeverity.FAILURE]). */
    var severity: ErrorSeverity = ErrorSeverity.FAILURE
        private set

    /** Where it was raised: the feature, the method's short name and the raiser's code, e.g. "MP-CSMP-9008". */
    var instrumentationCode: String = feature.orEmpty()
        private set

    /**
     * The error as a player feature raises it: why ([errorCode], kept as [reason]), the feature
     * ([className], which becomes [feature]), the raising method's short name and the raiser's own
     * code for this case ([specificId], kept as [errorCode]), the message, what caused it and how bad
     * it is.
     */
    constructor(
        errorCode: MediaErrorCode,
        className: String,
        shortMethodName: String,
        specificId: String,
        errorMessage: String,
        cause: Throwable? = null,
        severity: ErrorSeverity = ErrorSeverity.FAILURE,
    ) : this(errorMessage, className, cause) {
        reason = errorCode
        this.errorCode = specificId
        this.severity = severity
        instrumentationCode = listOf(className, shortMethodName, specificId).filter { it.isNotEmpty() }.joinToString("-")
    }
}
