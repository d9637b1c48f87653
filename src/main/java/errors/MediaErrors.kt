package errors

import com.evtetec.media.common.error.MediaException

/** Reads a failure as the media error it carries. */
object MediaErrors {
    /** The [MediaException] that [t] is or that caused it, if any. */
    fun from(t: Throwable): MediaException? =
        generateSequence(t) { it.cause.takeIf { cause -> cause !== it } }.filterIsInstance<MediaException>().firstOrNull()
}
