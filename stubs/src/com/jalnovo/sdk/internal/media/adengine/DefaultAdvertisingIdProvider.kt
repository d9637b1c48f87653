// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.internal.media.adengine

import android.app.Application
import com.jalnovo.sdk.advertising.AdvertisingIdProvider

/**
 * The device's advertising id for the media requests' ad parameters. The advertising-id service
 * (Google Play services) can't be had here: there is no id, and ad tracking counts as limited.
 */
class DefaultAdvertisingIdProvider(@Suppress("unused") private val application: Application) : AdvertisingIdProvider {
    override val id: String? = null
    override val limitAdTrackingEnabled: Boolean = true
}
