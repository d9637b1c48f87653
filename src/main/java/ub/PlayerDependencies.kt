package ub

import androidx.lifecycle.ViewModelStoreOwner
import app.content.DefaultFeatureContext
import mediaservice.MediaService
import courier.Courier
import app.cast.NetworkConnectivity
import okhttp3.OkHttpClient
import metadata.MediaMetadataRepository
import app.audio.MuteService
import savemedia.SaveMediaService

/**
 * muteService and serviceContext are the only optional dependencies; both default to null, so
 * callers may omit them.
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
