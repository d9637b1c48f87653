/*
 * Implements PlaybackSessionDataSource for one native session. Each query is forwarded to one of
 * three places: NativePlaybackSessionDataSource with the stored nativeHandle, lambdas supplied by
 * the owner, or the BIF bitmap manager for thumbnails. Nothing is cached here, so every getter
 * fetches afresh and repeated calls may differ as the session advances.
 */
package com.evtetec.dmp.session

import com.evtetec.dmp.AuthorizationType
import com.evtetec.dmp.BreakInfo
import com.evtetec.dmp.MarkerInfo
import com.evtetec.dmp.MediaAvailabilityInfo
import com.evtetec.dmp.MediaCurrentInfo
import com.evtetec.dmp.MediaPreferencesInfo
import com.evtetec.dmp.PlaybackSessionDataSource
import com.evtetec.dmp.PlaybackSessionState
import com.evtetec.dmp.ProgramInfo
import com.evtetec.dmp.ThumbnailInfo
import com.evtetec.dmp.TimelineInfo
import com.evtetec.dmp.trickplay.bif.BifBitmapManager
import java.io.IOException

internal class MediaXPlaybackSessionDataSource(
    private val nativeHandle: Long,
    private val bifBitmapManager: BifBitmapManager,
    private val getPrograms: (timeline: TimelineInfo) -> List<ProgramInfo>,
    private val getAuthorizationType: () -> AuthorizationType,
    private val getSessionState: () -> PlaybackSessionState,
    private val nativeDataSource: NativePlaybackSessionDataSource = NativePlaybackSessionDataSource()
) : PlaybackSessionDataSource {
    /**
     * Inside the class, getAuthorizationType.invoke() resolves to the constructor lambda property,
     * not to this method, so there is no recursion.
     */
    override fun getAuthorizationType(): AuthorizationType = getAuthorizationType.invoke()

    override fun getBreaks(): List<BreakInfo> = nativeDataSource.getBreaks(nativeHandle)

    /**
     * Markers are always reported as empty, whatever the native session holds.
     */
    override fun getMarkers(): List<MarkerInfo> = listOf()

    override fun getMediaAvailability() = nativeDataSource.getMediaAvailability(nativeHandle)

    override fun getMediaCurrent() = nativeDataSource.getMediaCurrent(nativeHandle)

    override fun getMediaPreferences() = nativeDataSource.getMediaPreferences(nativeHandle)

    /**
     * Each call first runs a fresh native getTimeline and then hands that timeline to the owner's
     * lambda.
     */
    override fun getPrograms() = getPrograms.invoke(timeline)

    override fun getSessionState() = getSessionState.invoke()

    /**
     * The reported size is the byte array length, and an IOException from loadBytes propagates to
     * the caller.
     */
    @Throws(IOException::class)
    override fun getThumbnail(position: Long): ThumbnailInfo =
        bifBitmapManager.loadBytes(position).let { ThumbnailInfo(it, it.size) }

    override fun getTimeline() = nativeDataSource.getTimeline(nativeHandle)

    /**
     * Property syntax here invokes every getter except getThumbnail, so logging this object
     * performs native calls and runs the owner's lambdas.
     */
    override fun toString(): String {
        return """
            MediaXPlaybackSessionDataSource(
                nativeHandle=$nativeHandle, 
                getSessionState()=$sessionState,
                getMarkers()=$markers},
                getPrograms()=$programs,
                getBreaks()=$breaks,
                getTimeline()=$timeline,
                getMediaPreferences()=$mediaPreferences,
                getMediaAvailability()=$mediaAvailability,
                getAuthorizationType()=$authorizationType,
                getMediaCurrent()=$mediaCurrent,
            )
        """.trimIndent()
    }
}
