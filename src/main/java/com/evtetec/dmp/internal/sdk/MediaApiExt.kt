package com.evtetec.dmp.internal.sdk

import com.jalnovo.sdk.media.MediaApi
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.media.MediaItem
import kotlinx.coroutines.rx2.await

/**
 * Coroutines alternative for Rx2 [MediaApi.fetch]
 *
 * @return fetched [MediaItem] based on the provided [MediaDescriptor]
 */
suspend fun MediaApi.suspendFetch(mediaDescriptor: MediaDescriptor): MediaItem = fetch(mediaDescriptor).await()
