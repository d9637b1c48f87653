// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.advertising

/** The device's advertising id and whether the viewer limited ad tracking. */
interface AdvertisingIdProvider {
    val id: String?
    val limitAdTrackingEnabled: Boolean
}

/** Whether the viewer opted out of the sale of personal data. */
enum class PrivacyOptOut { YES, NO }
