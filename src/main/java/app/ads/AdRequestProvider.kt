package app.ads

import app.config2.GamRequestData
import app.metadata2.MediaItem2
import app.model.AuthorizationPayload
import io.reactivex.Single

/** Builds the ad request (GAM parameters) that goes with playing [MediaItem2]. */
interface AdRequestProvider {
    fun createAdRequest(mediaItem: MediaItem2, authorizationPayload: AuthorizationPayload): Single<GamRequestData>
}
