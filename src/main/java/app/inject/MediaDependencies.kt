package app.inject

import app.content.DefaultFeatureContext
import co.MediaService
import okhttp3.OkHttpClient
import or.MediaMetadataRepository
import app.audio.MuteService
import zr.SaveMediaService

class MediaDependencies(
    val featureContextBuilder: DefaultFeatureContext.Builder,
    val mediaMetadataRepository: MediaMetadataRepository,
    val mediaService: MediaService,
    val okHttpClient: OkHttpClient,
    val saveMediaService: SaveMediaService,
    val playerRepository: MuteService?
)
