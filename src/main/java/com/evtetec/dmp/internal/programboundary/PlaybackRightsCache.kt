package com.evtetec.dmp.internal.programboundary

import androidx.collection.LruCache
import com.evtetec.dmp.internal.eventedge.AiringState
import com.evtetec.dmp.internal.utils.awaitResult
import com.jalnovo.sdk.advertising.AdvertisingIdProvider
import com.jalnovo.sdk.media.MediaApi
import com.jalnovo.sdk.media.PlaybackRights
import com.jalnovo.sdk.media.PlaybackRightsAiring
import com.jalnovo.sdk.media.PlaybackRightsCheck
import com.jalnovo.sdk.media.PlaybackRightsProgramBoundaryCheck
import com.jalnovo.sdk.media.PlaybackRightsProgramBoundaryCheckTve
import com.jalnovo.sdk.media.PlaybackRightsTracking
import com.jalnovo.sdk.media.PlaybackSelectionAdTracking
import com.jalnovo.sdk.media.TveAuth
import com.jalnovo.sdk.media.VersionedId
import com.jalnovo.sdk.service.ForbiddenException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.evtetec.dmp.internal.logcat.logcatD

/**
 * This class is responsible for fetching, caching, and retrieving Playback Rights.
 *
 * Playback Rights will be requested from the avails avaialble for this airing, and will be cached in case they need to be applied more
 * than once. The cache holds up to [MAX_CACHE_SIZE] entries.
 */
internal class PlaybackRightsCache(
    private val scope: CoroutineScope,
    private val mediaApi: MediaApi,
    private val advertisingIdProvider: AdvertisingIdProvider,
    private val params: PlaybackRightsParams,
) {

    /** Actual cache of playback rights for each airing fetched */
    private val rightsCache = LruCache<String, MediaAccessRights>(MAX_CACHE_SIZE)

    /**
     * Fetch a new playback rights. This method fetches the access rights, transforms
     * it to be placed in the cache, and returns the new access rights. It will transform any
     * error to either a rights denial or an undetermined state.
     *
     * @param airing AiringState to fetch playback rights for
     * @param isTveSession whether this is a TVE stream
     * @param tveAuth the tveAuth (if it is a TVE stream)
     * @return [MediaAccessRights] after attempt to fetch playback rights, caching results, and translating response/error to [MediaAccessRights].
     */
    private suspend fun fetchPlaybackRights(
        airing: AiringState,
        isTveSession: Boolean,
        tveAuth: TveAuth?,
    ): MediaAccessRights {
        // A success becomes Granted only if the returned availId matches one of this airing's
        // avails. A null result or an unknown availId becomes Undetermined, which getCachedRights
        // never returns, so the next request fetches again.
        val newAccessRights = sdkCheckPlaybackRights(airing = airing, isTve = isTveSession, tveAuth = tveAuth).fold(
            onSuccess = { rights: PlaybackRights? ->
                val rightsHash = airing.avails.firstOrNull { it.id == rights?.availId }?.rightsHash
                if (rights != null && rightsHash != null) {
                    MediaAccessRights.Granted(params.playbackId, rights, rightsHash)
                } else {
                    // these SHOULD be populated / non-null, if they are null, consider it undetermined
                    IllegalStateException("playbackRights=$rights rightsHash=$rightsHash").let {
                        MediaAccessRights.Undetermined(params.playbackId, airing, it)
                    }
                }
            },
            onFailure = { throwable: Throwable ->
                // If playback rights fail, check to see if we should deny or leave undetermined
                throwable.let { transformedThrowable: Throwable ->
                    val rightsHashes = airing.avails.map { it.rightsHash }
                    // Only ForbiddenException counts as a denial. Every other failure, including
                    // the empty playbackId check, stays Undetermined and is retried on the next
                    // request. The denial lists every current avail hash, so it stays valid until
                    // the avails change.
                    if (transformedThrowable is ForbiddenException) {
                        MediaAccessRights.Denied(params.playbackId, transformedThrowable, rightsHashes)
                    } else {
                        MediaAccessRights.Undetermined(params.playbackId, airing, transformedThrowable)
                    }
                }
            },
        )
        // Undetermined results are stored too, replacing any earlier entry for this airingId, even
        // a Granted one.
        rightsCache.put(airing.airingId, newAccessRights)
        return newAccessRights
    }

    /**
     * Get AdTracker data for playback selection object
     * @see PlaybackSelectionAdTracking
     */
    private fun getAdTracking() = PlaybackSelectionAdTracking(
        limitedAdTracking = advertisingIdProvider.limitAdTrackingEnabled,
        advertisingId = advertisingIdProvider.id,
        privacyOptOut = params.devicePrivacyOptOut,
        tcString = params.tcString,
        additionalConsent = params.additionalConsent,
    )

    /**
     * Call the Media SDK to check playback rights.
     *
     * @param airing current airing to use for checking rights
     * @param isTve whether this is a TVE stream
     * @param tveAuth auth object for a TVE airing
     * @return [Result] of [PlaybackRights] or error
     */
    private suspend fun sdkCheckPlaybackRights(
        airing: AiringState,
        isTve: Boolean,
        tveAuth: TveAuth?,
    ): Result<PlaybackRights?> {
        logcatD { "sdkCheckPlaybackRights playbackId=${params.playbackId} airing=$airing" }
        // This fails before any SDK call, and fetchPlaybackRights turns the failure into
        // Undetermined.
        if (params.playbackId.isEmpty()) {
            return Result.failure(IllegalStateException("playbackId is empty"))
        }
        return withContext(scope.coroutineContext + Dispatchers.IO) {
            with(params) {
                val tracking = PlaybackRightsTracking(playbackSessionId)
                val adTracking = getAdTracking()
                // Every avail is sent as an id and version pair, so the response availId can be
                // matched back to one of them.
                val rightsAiring = PlaybackRightsAiring(
                    airing.airingId,
                    airing.alid,
                    airing.avails.map { VersionedId(it.id, it.version) },
                )
                // Only the TVE request carries tveAuth, which may still be null here.
                if (isTve) {
                    mediaApi.checkPlaybackRightsTve(
                        PlaybackRightsProgramBoundaryCheckTve(
                            rightsAiring,
                            PlaybackRightsCheck(tracking, adTracking),
                            playbackId,
                            tveAuth,
                        ),
                    ).awaitResult()
                } else {
                    mediaApi.checkPlaybackRights(
                        PlaybackRightsProgramBoundaryCheck(
                            rightsAiring,
                            PlaybackRightsCheck(tracking, adTracking),
                            playbackId,
                        ),
                    ).awaitResult()
                }
            }
        }
    }

    /**
     * Cache access rights for an airing. This method allows outside code to set the rights status of an airing.
     */
    fun cacheRights(airing: AiringState, rights: MediaAccessRights) {
        // No check is done on write; entries are validated against the airing's avails when read
        // through getCachedRights.
        rightsCache.put(airing.airingId, rights)
    }

    /**
     * Get [MediaAccessRights] for the airing from the cache.
     * @param airing the [AiringState] airing to check for PlaybackRights that exist
     * @return [MediaAccessRights] if one exists, null otherwise.
     */
    fun getCachedRights(airing: AiringState): MediaAccessRights? = rightsCache[airing.airingId]?.let { rights ->
        when (rights) {
            is MediaAccessRights.Undetermined -> null
            is MediaAccessRights.Granted -> rights.takeIf { airing.avails.any { it.id == rights.availId && it.rightsHash == rights.rightsHash } }
            is MediaAccessRights.Denied -> rights.run {
                val valid = airing.avails.map { it.rightsHash }
                // A cached denial is kept only when every current avail hash is among the denied
                // hashes. For example, avails hashed [a, b] keep a denial of [a, b, c]. A denial
                // of [a] filters down to one of two, so null is returned and the rights are
                // fetched again. With no avails, both sides are empty and the denial is kept.
                valid.filter { rightsHashes.contains(it) }.takeIf { it.size == valid.size }?.let { rights }
            }
        }
    }

    /**
     * Get cached playback rights or fetch if needed.
     *
     * @param airing the airing to fetch rights for
     * @param isTve whether this is a TVE stream
     * @param tveAuth if this is a TVE stream, the [TveAuth]
     * @return [MediaAccessRights] whether rights have been fetched or loaded from the cache.
     */
    suspend fun getPlaybackRights(airing: AiringState, isTve: Boolean, tveAuth: TveAuth?) =
        getCachedRights(airing) ?: fetchPlaybackRights(
            airing = airing,
            isTveSession = isTve,
            tveAuth = tveAuth,
        )

    /**
     * Insert entry into the rights cache for the initial airing that was authorized outside of a MediaSession.
     * @param airing the [AiringState] to cache pre-authed playback rights for
     */
    fun insertGrantedRightsForInitialAiring(airing: AiringState) {
        // The first avail is taken as the granted one. With no avails, availId and rightsHash come
        // from orEmpty, and on read the entry survives only if some avail matches both.
        val availId = airing.avails.firstOrNull()?.id.orEmpty()
        val rights = PlaybackRights(availId, airing.pccAiringId, emptyMap())
        val rightsHash = airing.avails.firstOrNull()?.rightsHash.orEmpty()
        rightsCache.put(airing.airingId, MediaAccessRights.Granted(params.playbackId, rights, rightsHash))
    }

    /**
     * Is the playback rights checked and current?
     *
     * @param airing the [AiringState] airing to check for PlaybackRights that exist
     * @return true if rights are cached. False if no rights exist
     */
    fun isPlaybackRightsCached(airing: AiringState) = getCachedRights(airing) != null

    /**
     * The LRU keeps the 10 most recently used airings; evicted ones are fetched again when next
     * requested.
     */
    private companion object {
        /** Maximum Cache size to use */
        const val MAX_CACHE_SIZE: Int = 10
    }
}
