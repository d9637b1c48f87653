package com.evtetec.dmp.internal.util

import com.evtetec.dmp.ErrorInfo
import com.jalnovo.sdk.edge.response.error.EdgeError

/**
 * The error info of a refused edge request. The service's first error code names the type once
 * written in the enum's style ("media-rights.unknown-error" is MEDIA_RIGHTS_UNKNOWN_ERROR); a code
 * no type has, or no code, is a service error. The HTTP status is the numeric code.
 */
fun EdgeError.getInfo(): ErrorInfo {
    val serviceCode = serviceErrorResponse?.errors?.firstOrNull()?.code
    val typeName = serviceCode?.uppercase()?.replace('.', '_')?.replace('-', '_')
    val type = ErrorType.entries.firstOrNull { it.name == typeName } ?: ErrorType.SERVICE_ERR
    return ErrorInfo(
        category = type.category,
        code = statusCode,
        cause = type.name,
        native = serviceCode.orEmpty(),
        message = message.orEmpty(),
        trace = stackTraceToString(),
        fatal = true,
        exception = this,
    )
}

/** [getInfo] as a property. */
val EdgeError.info: ErrorInfo
    @JvmName("infoOf") get() = getInfo()
