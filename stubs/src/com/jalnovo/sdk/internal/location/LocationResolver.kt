// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.internal.location

/** Resolves where the device is, for the requests that send its location. */
interface LocationResolver {
    /** Where the device is, as the services take it in a header; null while unknown or not shared. */
    fun location(): String?
}

/** Keeps the location-sharing header of the SDK's requests in line with the viewer's choice. */
interface LocationSharingHeaderUpdater
