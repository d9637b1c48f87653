package com.evtetec.dmp.media3

import com.evtetec.dmp.ThumbnailInfo
import com.evtetec.dmp.trickplay.bif.BifBitmapManager
import java.io.IOException

/** The trick-play thumbnail at a position, from the session's downloaded BIF frames. */
class ThumbnailInfoProvider(private val bifBitmapManager: BifBitmapManager) {
    /** The frame for [position] (ms); its size is its byte count. Throws when no frame is loaded there. */
    @Throws(IOException::class)
    fun getThumbnail(position: Long): ThumbnailInfo =
        bifBitmapManager.loadBytes(position).let { ThumbnailInfo(it, it.size) }
}
