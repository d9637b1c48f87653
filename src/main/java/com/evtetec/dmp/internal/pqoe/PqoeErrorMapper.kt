/*
 * Turns an ErrorInfo into the two forms the QoE tracker takes: a single descriptive string and a
 * QoePlaybackError category. Both are extension functions on ErrorInfo and share no state. The
 * category comes from looking up the error's cause by name in ErrorType and mapping each constant
 * onto a coarser QoePlaybackError, so many causes fall into one category such as serviceError,
 * drmOther or authenticationExpired.
 */
package com.evtetec.dmp.internal.pqoe

import com.evtetec.dmp.ErrorInfo
import com.evtetec.dmp.internal.util.ErrorType
import com.jalnovo.sdk.pqoe.models.QoePlaybackError

/**
 * Joins the fields with spaces; the detail is the exception message, or trace when there is no
 * exception or its message is null. For example, category A, cause B, code 1, native N and message
 * M give "A B 1 detail: N M".
 */
fun ErrorInfo.getPQoeFormattedError(): String {
    val errorDetails: String = (exception?.message ?: trace)
    return "$category $cause $code detail: $native $errorDetails"
}

/**
 * The when has no else branch and is used as a value, so every ErrorType constant must appear
 * here; a constant added to ErrorType stops this from compiling until it is mapped.
 */
fun ErrorInfo.toQoePlaybackError(): QoePlaybackError {
    return when (ErrorType.byName(cause)) {
        ErrorType.NOT_ENTITLED -> QoePlaybackError.notEntitled
        ErrorType.MEDIA_LOAD_ERR -> QoePlaybackError.networkFailure
        ErrorType.AD_POD_LOAD_ERR -> QoePlaybackError.adServerError
        ErrorType.DRM_PROVISION_FAIL -> QoePlaybackError.drmOther
        ErrorType.DRM_CERT_LOAD_ERR -> QoePlaybackError.drmOther
        // Of the DRM causes, only a license load failure is reported as an expired license; the
        // other provisioning, certificate, denial and init failures become drmOther.
        ErrorType.LICENSE_LOAD_ERR -> QoePlaybackError.drmExpiredLicense
        ErrorType.LICENSE_DENIED -> QoePlaybackError.drmOther
        ErrorType.DRM_INIT_FAIL -> QoePlaybackError.drmOther
        ErrorType.HDCP_ERR -> QoePlaybackError.drmHdcp
        ErrorType.MEDIA_PROCESSING_ERROR -> QoePlaybackError.unexpectedError
        ErrorType.CAPTIONS_ERR -> QoePlaybackError.unexpectedError
        ErrorType.SUBTITLES_ERR -> QoePlaybackError.unexpectedError
        ErrorType.GEN_PLAYBACK_ERR -> QoePlaybackError.unexpectedError
        ErrorType.PLAYBACK_STALL -> QoePlaybackError.unexpectedError
        ErrorType.PQM_LOAD_ERR -> QoePlaybackError.serviceError
        ErrorType.PQM_ERR -> QoePlaybackError.serviceError
        ErrorType.SERVICE_ERR -> QoePlaybackError.serviceError
        ErrorType.BLACKOUT -> QoePlaybackError.blackout
        ErrorType.LOGIN_REQUIRED -> QoePlaybackError.loginRequired
        ErrorType.NOT_PERMITTED_OFFLINE -> QoePlaybackError.mediaNotAllowed
        ErrorType.NOT_PERMITTED_RENEWAL -> QoePlaybackError.mediaNotAllowed
        ErrorType.KIDS_MODE_ENABLED -> QoePlaybackError.parentalControlsRestricted
        ErrorType.PARENTAL_CONTROLS_RESTRICTED -> QoePlaybackError.parentalControlsRestricted
        ErrorType.PIN_MISSING -> QoePlaybackError.profilePinMissing
        ErrorType.PROFILE_MISSING -> QoePlaybackError.profileMissing
        ErrorType.PIN_EXPIRED -> QoePlaybackError.pinExpired
        ErrorType.AGE_NOT_VERIFIED -> QoePlaybackError.ageNotVerified
        ErrorType.AGE_NOT_VERIFIED_KR -> QoePlaybackError.ageNotVerified
        ErrorType.PLATFORM_CLIENT_UPGRADE_REQUIRED -> QoePlaybackError.upgradeRequired
        ErrorType.PROFILE_PERSONAL_INFO_MISSING -> QoePlaybackError.profilePersonalInfoMissing
        ErrorType.MEDIA_RIGHTS_BAD_REQUEST -> QoePlaybackError.serviceError
        ErrorType.MEDIA_RIGHTS_SERVICE_ERROR -> QoePlaybackError.serviceError
        ErrorType.MEDIA_RIGHTS_UNKNOWN_ERROR -> QoePlaybackError.serviceError
        // An invalid TVE token is grouped with the token and authorization failures below as
        // authenticationExpired.
        ErrorType.MEDIA_RIGHTS_INVALID_TVE_TOKEN -> QoePlaybackError.authenticationExpired
        ErrorType.MEDIA_ID_MISSING -> QoePlaybackError.contentNotAvailable
        ErrorType.SECURITY_LEVEL_INSUFFICIENT -> QoePlaybackError.drmSecurityLevel
        ErrorType.DOWNGRADE -> QoePlaybackError.drmSecurityLevel
        // External and general exceptions count as unexpected, while internal ones count as
        // service errors.
        ErrorType.EXTERNAL_EXP -> QoePlaybackError.unexpectedError
        ErrorType.INTERNAL_EXP -> QoePlaybackError.serviceError
        ErrorType.GEN_EXP -> QoePlaybackError.unexpectedError
        ErrorType.TOKEN_INVALID -> QoePlaybackError.authenticationExpired
        ErrorType.TVE_RESOURCE_MISSING -> QoePlaybackError.contentNotAvailable
        ErrorType.PARTNER_NOT_ALLOWED -> QoePlaybackError.mediaNotAllowed
        ErrorType.PARTNER_NOT_FOUND -> QoePlaybackError.mediaNotAllowed
        ErrorType.ACCESS_TOKEN_INVALID -> QoePlaybackError.authenticationExpired
        ErrorType.ACCESS_TOKEN_REQUIRED -> QoePlaybackError.authenticationExpired
        ErrorType.CLIENT_UNAUTHORIZED -> QoePlaybackError.authenticationExpired
        ErrorType.PLAYBACK_ID_DECODING_FAILURE -> QoePlaybackError.unexpectedError
        ErrorType.CLIENT_BAD_REQUEST -> QoePlaybackError.serviceError
        ErrorType.CLIENT_FORBIDDEN -> QoePlaybackError.mediaNotAllowed
        ErrorType.ADS_GDPR_CONSENT_CONFLICT -> QoePlaybackError.gdprConsentConflict
        ErrorType.MEDIA_MISSING -> QoePlaybackError.contentNotAvailable
        ErrorType.CHANNEL_NOT_FOUND -> QoePlaybackError.contentNotAvailable
        ErrorType.CLIENT_RESOURCE_NOT_FOUND -> QoePlaybackError.contentNotAvailable
        ErrorType.INTERNAL_SERVER_ERROR -> QoePlaybackError.serviceError
        ErrorType.INTERNAL_PBO_UNKNOWN_ERROR -> QoePlaybackError.serviceError
        // Concurrency is the only category reached by a single cause.
        ErrorType.STREAM_CONCURRENCY_VIOLATION -> QoePlaybackError.concurrency
    }
}
