package com.evtetec.dmp.trickplay.bif

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** A downloaded BIF file of trick-play thumbnails: where it lies and where it was fetched from. */
data class BifSpec(
    val file: File,
    val url: String,
)

/** The frames of one BIF file: each frame's time and where its JPEG lies in the file. */
class Bif(
    val file: File,
    val frames: List<Frame>,
) {
    data class Frame(val timeMs: Long, val offset: Long, val length: Int)

    /** The last frame at or before [positionMs]; null before the first. */
    fun frameAt(positionMs: Long): Frame? = frames.lastOrNull { it.timeMs <= positionMs }

    fun loadBytes(frame: Frame): ByteArray =
        RandomAccessFile(file, "r").use { input ->
            ByteArray(frame.length).also {
                input.seek(frame.offset)
                input.readFully(it)
            }
        }
}

/**
 * Reads the index of a BIF file: the magic number, version, frame count and frame interval of its
 * 64-byte header, then a (time, offset) pair per frame, closed by an end entry.
 */
class BifFactory {
    fun create(spec: BifSpec): Bif {
        RandomAccessFile(spec.file, "r").use { input ->
            val header = ByteArray(HEADER_SIZE).also { input.readFully(it) }
            if (!header.copyOfRange(0, MAGIC.size).contentEquals(MAGIC)) throw IOException("Not a BIF file: ${spec.url}")
            val buffer = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN)
            val count = buffer.getInt(COUNT_OFFSET).toLong() and UINT_MASK
            val intervalMs = (buffer.getInt(INTERVAL_OFFSET).toLong() and UINT_MASK).takeIf { it > 0 } ?: DEFAULT_INTERVAL_MS
            val index = ByteArray(((count + 1) * ENTRY_SIZE).toInt()).also { input.readFully(it) }
            val entries = ByteBuffer.wrap(index).order(ByteOrder.LITTLE_ENDIAN)
            val frames = (0 until count.toInt()).map { i ->
                val timestamp = entries.getInt(i * ENTRY_SIZE).toLong() and UINT_MASK
                val offset = entries.getInt(i * ENTRY_SIZE + 4).toLong() and UINT_MASK
                val next = entries.getInt((i + 1) * ENTRY_SIZE + 4).toLong() and UINT_MASK
                Bif.Frame(timeMs = timestamp * intervalMs, offset = offset, length = (next - offset).toInt())
            }
            return Bif(spec.file, frames)
        }
    }

    private companion object {
        val MAGIC = byteArrayOf(0x89.toByte(), 0x42, 0x49, 0x46, 0x0d, 0x0a, 0x1a, 0x0a)
        const val HEADER_SIZE = 64
        const val COUNT_OFFSET = 12
        const val INTERVAL_OFFSET = 16
        const val ENTRY_SIZE = 8
        const val DEFAULT_INTERVAL_MS = 1000L
        const val UINT_MASK = 0xffffffffL
    }
}

/** The thumbnails of a session's BIF files, looked up by playback position. */
class BifBitmapManager {
    private val bifs = java.util.concurrent.CopyOnWriteArrayList<Bif>()

    fun add(bif: Bif) {
        bifs.add(bif)
    }

    fun clear() {
        bifs.clear()
    }

    /** The JPEG bytes of the thumbnail shown at [position] (ms). */
    fun loadBytes(position: Long): ByteArray {
        val (bif, frame) = bifs.firstNotNullOfOrNull { bif -> bif.frameAt(position)?.let { bif to it } }
            ?: throw IOException("No thumbnail at $position")
        return bif.loadBytes(frame)
    }
}
