/*
 * Fetches a thumbnail manifest through the edge SDK, using a link's URL, method and headers, and
 * parses it with Moshi. It then starts downloading one BIF set from that manifest into the cache
 * directory. specs calls thumbnailManifest, prefers the MED-resolution BIF, otherwise takes the
 * first one listed, and passes it to downloadAllThumbnails. An edge failure is logged and treated
 * as no manifest, and specs then returns a Single that never emits.
 */
package com.evtetec.dmp.internal.thumbnails

import app.network.converters.MoshiConverter
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import com.evtetec.dmp.trickplay.bif.BifSpec
import com.evtetec.dmp.trickplay.sdk.downloadAllThumbnails
import com.jalnovo.sdk.MediaThumbnailLink
import com.jalnovo.sdk.ThumbnailManifest
import com.jalnovo.sdk.ThumbnailResolution
import com.jalnovo.sdk.edge.EdgeSdk
import com.jalnovo.sdk.edge.request.SdkRequest
import com.jalnovo.sdk.edge.request.common.DefaultEdgeHeaders
import com.jalnovo.sdk.edge.request.data.Endpoint
import com.jalnovo.sdk.edge.request.data.HttpMethod
import com.jalnovo.sdk.edge.request.data.IHeaders
import com.jalnovo.sdk.edge.request.data.QueryParam
import com.jalnovo.sdk.edge.request.data.StringRequestBody
import com.jalnovo.sdk.edge.response.error.EdgeError
import com.jalnovo.sdk.internal.networking.converters.moshi.DefaultMoshiBuilderFactory
import com.jalnovo.sdk.internal.networking.converters.moshi.JodaTimeAdapter
import io.reactivex.Single
import java.io.File

@Suppress("LongParameterList")
internal class ThumbnailService(
    private val edgeSdk: EdgeSdk,
    private val cacheDirProvider: () -> File,
) {
    /**
     * The Joda time adapter is registered so the manifest's time values can be converted while
     * parsing.
     */
    private val moshi = DefaultMoshiBuilderFactory.newBuilderInstance()
        .add(JodaTimeAdapter())
        .build()
    private val moshiConverter = MoshiConverter(moshi)

    private fun IHeaders.addAll(map: Map<String, String>?) {
        // A null map adds nothing; otherwise each entry is added in the map's iteration order.
        map ?: return
        map.forEach { add(it.key, it.value) }
    }

    private suspend fun thumbnailManifest(
        mediaThumbnailLink: MediaThumbnailLink?,
        playbackRightsContext: String?,
        overrideAccessToken: String?,
    ): ThumbnailManifest? {
        // A missing link or a link without href yields null before any request is built.
        mediaThumbnailLink ?: return null

        val url = mediaThumbnailLink.href ?: return null

        val endpoint = Endpoint(
            url,
            mediaThumbnailLink.method.toHttpMethod(),
            DefaultEdgeHeaders().apply {
                // The link's own headers go first, then Authorization and the rights header are
                // added; a null rights context is sent as an empty header value.
                addAll(mediaThumbnailLink.headers)
                add("Authorization", "{accessToken}")
                add("x-playback-rights-authorization", playbackRightsContext ?: "")
            },
            15
        )

        // Asks for the MED resolution. overrideAccessToken is handed to the request preparers, and
        // the body has no content type and no content.
        val request = SdkRequest(
            endpoint,
            listOf(
                QueryParam("resolution", "MED"),
            ),
            edgeSdk.middlewareFactory.requestPreparers(accessToken = overrideAccessToken),
            edgeSdk.middlewareFactory.defaultResponseHandlers(),
            StringRequestBody(null, null),
        )

        // Only EdgeError is caught here; any other exception thrown by the request or the parsing
        // reaches the caller of specs.
        return try {
            val sdkResponse = edgeSdk.executeRequest(request).getOrThrow()
            val thumbnailManifestString = sdkResponse.responseData?.readUtf8()
            moshiConverter.parseString<ThumbnailManifest>(thumbnailManifestString, ThumbnailManifest::class.java)
        } catch (e: EdgeError) {
            // Built only when the installed logger accepts error messages
            logcat(LogPriority.ERROR) { e.asLog() }
            null
        }
    }

    /**
     * Only "get", in any letter case, maps to GET; null or any other value, such as "PUT", becomes
     * POST.
     */
    private fun String?.toHttpMethod() =
        if (this.equals("get", ignoreCase = true)) HttpMethod.GET else HttpMethod.POST

    suspend fun specs(
        mediaThumbnailLink: MediaThumbnailLink?,
        playbackRightsContext: String?,
        overrideAccessToken: String?,
    ): Single<List<Single<BifSpec>>> {
        val manifest = thumbnailManifest(
            mediaThumbnailLink = mediaThumbnailLink,
            playbackRightsContext = playbackRightsContext,
            overrideAccessToken = overrideAccessToken,
        )
        // For bifs listed as [HIGH, MED], the MED entry is chosen; for [HIGH, LOW], none matches
        // and the first entry, HIGH, is used below.
        val medResolutionBif = manifest?.bifs?.firstOrNull {
            it.resolution == ThumbnailResolution.MED
        }
        // The rights context also serves as the asset id, or an empty string when it is null. With
        // no manifest or an empty bifs list, the result is Single.never, which emits neither a
        // value nor an error, so subscribers wait indefinitely.
        return medResolutionBif?.downloadAllThumbnails(
            directory = cacheDirProvider.invoke(),
            assetId = playbackRightsContext ?: "",
        )
            ?: manifest?.bifs?.getOrNull(0)?.downloadAllThumbnails(
                directory = cacheDirProvider.invoke(),
                assetId = playbackRightsContext ?: "",
            ) ?: Single.never()
    }
}
