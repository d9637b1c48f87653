package com.evtetec.dmp.trickplay.sdk

import com.evtetec.dmp.trickplay.bif.BifSpec
import com.jalnovo.sdk.BifThumbnailSet
import com.jalnovo.sdk.ThumbnailResolution
import com.jalnovo.sdk.internal.media.offline.OfflineMediaItem
import com.jalnovo.sdk.media.MediaApi
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

private val client by lazy { OkHttpClient() }

/**
 * The download of the set's BIF file into [directory] (named after [assetId] and the url), as one
 * download in the list; the file is fetched when the inner single is subscribed to.
 */
fun BifThumbnailSet.downloadAllThumbnails(directory: File, assetId: String = ""): Single<List<Single<BifSpec>>> =
    Single.just(
        listOf(
            Single.fromCallable {
                val file = File(directory, "thumbnails-${(assetId + url).hashCode().toUInt()}.bif")
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("Thumbnails not fetched (${response.code}): $url")
                    val body = response.body ?: throw IOException("Thumbnails empty: $url")
                    directory.mkdirs()
                    file.outputStream().use { body.byteStream().copyTo(it) }
                }
                BifSpec(file, url)
            }.subscribeOn(Schedulers.io()),
        ),
    )

/** The BIF files stored with a downloaded item at [resolution]; nothing to fetch. */
@Suppress("UnusedReceiverParameter")
fun MediaApi.downloadAllThumbnails(
    item: OfflineMediaItem,
    resolution: ThumbnailResolution,
): Single<List<Single<BifSpec>>> =
    Single.just(item.thumbnailFiles(resolution).map { Single.just(BifSpec(it, it.toURI().toString())) })
