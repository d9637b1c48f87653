package com.evtetec.dmp

/** What caps the video resolution of a session; value is the name reported to analytics. */
enum class ResolutionConstraint(val value: String) {
    DATA_SAVER("datasaver"),
    DRM("drm"),
}
