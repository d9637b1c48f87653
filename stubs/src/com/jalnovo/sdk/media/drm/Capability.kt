// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.media.drm

/** The highest video quality the device's DRM may decrypt, as the edge service's DRM capability answer names it. */
enum class Capability { none, hd, fhd, uhd }

/** The edge service's answer to a DRM capability request. */
data class CapabilityResponse(val capability: Capability)
