// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.internal.configuration

/** The Widevine DRM security level of the device: level1 (hardware) to level3 (software). */
@Suppress("EnumEntryName")
enum class WidevineSecurityLevel {
    level1,
    level2,
    level3,
}
