package app.di.factory

import app.streaming.MediaService
import courier.Courier
import okhttp3.OkHttpClient

/**
 * The module that a media player's [SessionComponent] is built with: the courier its telemetry
 * goes on, the HTTP client and the media service that the player's feature uses.
 */
class FeatureModule(
    private val courier: Courier,
    private val okHttpClient: OkHttpClient,
    private val mediaService: MediaService,
) {
    fun courier(): Courier = courier

    fun okHttpClient(): OkHttpClient = okHttpClient

    fun mediaService(): MediaService = mediaService
}
