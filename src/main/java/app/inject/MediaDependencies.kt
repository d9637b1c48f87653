/*
 * Groups the media-related services a feature needs into one holder; every field is a read-only
 * reference set at construction, and only the mute service may be null.
 */
package app.inject

import app.content.DefaultFeatureContext
import app.streaming.MediaService
import okhttp3.OkHttpClient
import app.metadata.MediaMetadataRepository
import app.audio.MuteService
import app.saved.SaveMediaService

class MediaDependencies(
    val featureContextBuilder: DefaultFeatureContext.Builder,
    val mediaMetadataRepository: MediaMetadataRepository,
    val mediaService: MediaService,
    val okHttpClient: OkHttpClient,
    val saveMediaService: SaveMediaService,
    val playerRepository: MuteService?
)
