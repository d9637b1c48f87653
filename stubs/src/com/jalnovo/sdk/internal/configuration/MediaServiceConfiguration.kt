// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.internal.configuration

/**
 * The media service's part of the SDK configuration: the defaults media requests fall back on, the
 * DRM security the device must meet for HD streams, and whether content access is restricted.
 */
data class MediaServiceConfiguration(
    val extras: Extras = Extras(),
    val securityCheckRequirements: SecurityCheckRequirements = SecurityCheckRequirements(),
    val isContentAccessRestricted: Boolean = false,
) {
    /** The ad partner, playlist url protocol and max resolutions used when a request names none. */
    data class Extras(
        val adPartner: String? = null,
        val playlistUrlHttpProtocolDefault: String? = null,
        val resolutionDefaults: List<String>? = null,
    )

    data class SecurityCheckRequirements(val widevine: WidevineRequirements = WidevineRequirements())

    /** Whether the Widevine check runs, and the lowest security level that gets HD. */
    data class WidevineRequirements(
        val enabled: Boolean = false,
        val minimumSecurityLevel: WidevineSecurityLevel = WidevineSecurityLevel.level1,
    )
}
