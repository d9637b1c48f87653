/*
 * Bundles the collaborators a player setup draws on into one immutable holder, with mute and
 * connectivity support as the only optional parts.
 */
package ub

import androidx.lifecycle.ViewModelStoreOwner
import app.content.DefaultFeatureContext
import app.streaming.MediaService
import courier.Courier
import app.cast.NetworkConnectivity
import okhttp3.OkHttpClient
import app.metadata.MediaMetadataRepository
import app.audio.MuteService
import app.saved.SaveMediaService

/**
 * All properties are read-only vals; muteService and serviceContext default to null, so callers
 * may omit them, while every other argument must be supplied.
 */
class PlayerDependencies(
    val viewModelStoreOwner: ViewModelStoreOwner,
    val courier: Courier,
    val featureContextBuilder: DefaultFeatureContext.Builder,
    val mediaMetadataRepository: MediaMetadataRepository,
    val mediaService: MediaService,
    val okHttpClient: OkHttpClient,
    val saveMediaService: SaveMediaService,
    val muteService: MuteService? = null,
    val serviceContext: NetworkConnectivity? = null
)
