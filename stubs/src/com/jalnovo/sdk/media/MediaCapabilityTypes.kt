// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.media

/** The HDCP protection of the device's display link: none, basic (1.x), enhanced (2.x) or unknown. */
@Suppress("EnumEntryName")
enum class HdcpSecurityLevel {
    none,
    basic,
    enhanced,
    unknown,
}

/** A video codec the device decodes (none named by the app). */
enum class SupportedCodec

/** An HDR format the device shows (none named by the app). */
enum class HdrType
