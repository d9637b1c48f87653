// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.location

/** Where the device is, for the services that send its location (the SDK's location extension). */
interface GeoProvider
