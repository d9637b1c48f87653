/*
 * Turns the player's own errors and Media3 playback errors into the ErrorInfo records that
 * sessions report. A PlayerException carries its ErrorType and CauseCode and builds its record on
 * each read of info. PlaybackException.getInfo instead picks the type from the Media3 error code.
 * In both paths, category and cause come from the chosen ErrorType, so each type always reports
 * under its own enum entry's category.
 */
package com.evtetec.dmp.internal.util

import androidx.media3.common.PlaybackException
import com.evtetec.dmp.ErrorInfo

/**
 * An error raised by the player itself, of a [type] and [code], with the [throwable] behind it.
 * [info] is how sessions report it.
 */
class PlayerException(
    val type: ErrorType,
    val code: CauseCode,
    message: String,
    val throwable: Throwable? = null,
    val fatal: Boolean = true,
) : Exception(message, throwable) {
    /**
     * Built anew on every read, with a fresh stack trace string. code is the CauseCode's number
     * and native is its Cause's name, so Cause.UNKNOWN gives code 0 and native "UNKNOWN".
     * exception is the wrapped throwable when there is one, else this exception.
     */
    val info: ErrorInfo
        get() = ErrorInfo(
            category = type.category,
            code = code.value,
            cause = type.name,
            native = code.cause.name,
            message = message.orEmpty(),
            trace = stackTraceToString(),
            fatal = fatal,
            exception = throwable ?: this,
        )
}

/**
 * The error info of a Media3 player error: DRM failures, network and parsing failures and
 * decoder failures each get their type; the Media3 error code is the native detail.
 */
fun PlaybackException.getInfo(): ErrorInfo {
    // Any Media3 code not listed below falls to GEN_PLAYBACK_ERR, category playback.
    val type = when (errorCode) {
        PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED -> ErrorType.DRM_PROVISION_FAIL
        PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED -> ErrorType.LICENSE_LOAD_ERR
        PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION -> ErrorType.LICENSE_DENIED
        // These six DRM codes share one type, so only native, the errorCodeName, still tells them
        // apart.
        PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED,
        PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR,
        PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR,
        PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED,
        PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED,
        PlaybackException.ERROR_CODE_DRM_UNSPECIFIED -> ErrorType.DRM_INIT_FAIL
        PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
        PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT,
        PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS,
        PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND,
        PlaybackException.ERROR_CODE_IO_UNSPECIFIED -> ErrorType.MEDIA_LOAD_ERR
        PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED,
        PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED,
        PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED,
        PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED,
        PlaybackException.ERROR_CODE_DECODER_INIT_FAILED,
        PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED,
        PlaybackException.ERROR_CODE_DECODING_FAILED,
        PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES,
        PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED -> ErrorType.MEDIA_PROCESSING_ERROR
        else -> ErrorType.GEN_PLAYBACK_ERR
    }
    // Unlike PlayerException.info, fatal is always true here. For
    // ERROR_CODE_DRM_PROVISIONING_FAILED the record is category drm, cause DRM_PROVISION_FAIL,
    // with the Media3 number as code.
    return ErrorInfo(
        category = type.category,
        code = errorCode,
        cause = type.name,
        native = errorCodeName,
        message = message.orEmpty(),
        trace = stackTraceToString(),
        fatal = true,
        exception = this,
    )
}
