package com.evtetec.dmp.internal.util

/**
 * The kinds of playback error a session reports, each with the [category] (error domain) it is
 * reported under. The name of the type is what [com.evtetec.dmp.ErrorInfo.cause] carries.
 */
enum class ErrorType(val category: String) {
    NOT_ENTITLED("service"),
    MEDIA_LOAD_ERR("network"),
    AD_POD_LOAD_ERR("ads"),
    DRM_PROVISION_FAIL("drm"),
    DRM_CERT_LOAD_ERR("drm"),
    LICENSE_LOAD_ERR("drm"),
    LICENSE_DENIED("drm"),
    DRM_INIT_FAIL("drm"),
    HDCP_ERR("drm"),
    SECURITY_LEVEL_INSUFFICIENT("drm"),
    DOWNGRADE("drm"),
    MEDIA_PROCESSING_ERROR("playback"),
    CAPTIONS_ERR("playback"),
    SUBTITLES_ERR("playback"),
    GEN_PLAYBACK_ERR("playback"),
    PLAYBACK_STALL("playback"),
    PQM_LOAD_ERR("service"),
    PQM_ERR("service"),
    SERVICE_ERR("service"),
    BLACKOUT("service"),
    LOGIN_REQUIRED("service"),
    NOT_PERMITTED_OFFLINE("service"),
    NOT_PERMITTED_RENEWAL("service"),
    KIDS_MODE_ENABLED("service"),
    PARENTAL_CONTROLS_RESTRICTED("service"),
    PIN_MISSING("service"),
    PROFILE_MISSING("service"),
    PIN_EXPIRED("service"),
    AGE_NOT_VERIFIED("service"),
    AGE_NOT_VERIFIED_KR("service"),
    PLATFORM_CLIENT_UPGRADE_REQUIRED("service"),
    PROFILE_PERSONAL_INFO_MISSING("service"),
    MEDIA_RIGHTS_BAD_REQUEST("service"),
    MEDIA_RIGHTS_SERVICE_ERROR("service"),
    MEDIA_RIGHTS_UNKNOWN_ERROR("service"),
    MEDIA_RIGHTS_INVALID_TVE_TOKEN("service"),
    MEDIA_ID_MISSING("service"),
    TOKEN_INVALID("service"),
    TVE_RESOURCE_MISSING("service"),
    PARTNER_NOT_ALLOWED("service"),
    PARTNER_NOT_FOUND("service"),
    ACCESS_TOKEN_INVALID("service"),
    ACCESS_TOKEN_REQUIRED("service"),
    CLIENT_UNAUTHORIZED("service"),
    PLAYBACK_ID_DECODING_FAILURE("service"),
    CLIENT_BAD_REQUEST("service"),
    CLIENT_FORBIDDEN("service"),
    ADS_GDPR_CONSENT_CONFLICT("service"),
    MEDIA_MISSING("service"),
    CHANNEL_NOT_FOUND("service"),
    CLIENT_RESOURCE_NOT_FOUND("service"),
    INTERNAL_SERVER_ERROR("service"),
    INTERNAL_PBO_UNKNOWN_ERROR("service"),
    STREAM_CONCURRENCY_VIOLATION("service"),
    EXTERNAL_EXP("exception"),
    INTERNAL_EXP("exception"),
    GEN_EXP("exception"),
    ;

    companion object {
        /** The type with this name; a name no type has (such as a bare cause) is a generic exception. */
        fun byName(name: String?): ErrorType = entries.firstOrNull { it.name == name } ?: GEN_EXP
    }
}
