/*
 * Reads and writes whole byte arrays to files, turning failures into InternalLogger errors aimed
 * at maintainers and telemetry instead of exceptions. write reports success as a Boolean and
 * delegates to writeWithLock, which holds an exclusive file lock while writing. read returns the
 * file's bytes, or a shared empty array when the file is missing, is a directory or cannot be
 * read. Callers cannot tell an empty file from a failed read by the result alone.
 */
package storage

import com.datadog.android.api.InternalLogger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

internal class BinaryFileStorage(private val internalLogger: InternalLogger) : FileStorage<ByteArray> {

    /**
     * Returns true only if writeWithLock finishes without an IOException or SecurityException.
     * With append false the file is truncated first; with append true the data goes at its end.
     */
    override fun write(file: File, data: ByteArray, append: Boolean): Boolean {
        return try {
            writeWithLock(file, append, data)
            true
        } catch (e: IOException) {
            internalLogger.log(
                InternalLogger.Level.ERROR,
                listOf(
                    InternalLogger.Target.MAINTAINER,
                    InternalLogger.Target.TELEMETRY
                ),
                {
                    // The message is passed as a lambda, so String.format runs only if the logger
                    // calls it; Locale.US keeps the formatting independent of the device locale.
                    String.format(Locale.US, ERROR_NO_FILE_TO_WRITE, file.path)
                },
                e
            )
            false
        } catch (e: SecurityException) {
            internalLogger.log(
                InternalLogger.Level.ERROR,
                listOf(
                    InternalLogger.Target.MAINTAINER,
                    InternalLogger.Target.TELEMETRY
                ),
                {
                    String.format(Locale.US, ERROR_NO_FILE_TO_WRITE, file.path)
                },
                e
            )
            false
        }
    }

    override fun read(file: File): ByteArray {
        return try {
            // Missing files and directories are handled before readBytes, so they are logged
            // without an attached exception. A file removed after this check still ends in the
            // IOException branch.
            if (!file.exists()) {
                internalLogger.log(
                    InternalLogger.Level.ERROR,
                    listOf(
                        InternalLogger.Target.MAINTAINER,
                        InternalLogger.Target.TELEMETRY
                    ),
                    {
                        String.format(Locale.US, ERROR_NO_FILE_TO_READ, file.path)
                    }
                )
                return SDK_EMPTY_BYTE_ARRAY
            }

            if (file.isDirectory) {
                internalLogger.log(
                    InternalLogger.Level.ERROR,
                    listOf(
                        InternalLogger.Target.MAINTAINER,
                        InternalLogger.Target.TELEMETRY
                    ),
                    {
                        String.format(Locale.US, ERROR_NO_FILE_TO_READ, file.path)
                    }
                )
                return SDK_EMPTY_BYTE_ARRAY
            }
            file.readBytes()
        } catch (e: IOException) {
            internalLogger.log(
                InternalLogger.Level.ERROR,
                listOf(
                    InternalLogger.Target.MAINTAINER,
                    InternalLogger.Target.TELEMETRY
                ),
                {
                    String.format(Locale.US, ERROR_NO_FILE_TO_READ, file.path)
                },
                e
            )
            SDK_EMPTY_BYTE_ARRAY
        } catch (e: SecurityException) {
            internalLogger.log(
                InternalLogger.Level.ERROR,
                listOf(
                    InternalLogger.Target.MAINTAINER,
                    InternalLogger.Target.TELEMETRY
                ),
                {
                    String.format(Locale.US, ERROR_NO_FILE_TO_READ, file.path)
                },
                e
            )
            SDK_EMPTY_BYTE_ARRAY
        }
    }

    @Throws(IOException::class)
    fun writeWithLock(file: File, append: Boolean, data: ByteArray) {
        FileOutputStream(
            file,
            append
        ).use { fileOutputStream ->
            // The file stays exclusively locked while the data is written.
            val fileLock = fileOutputStream.channel.lock()
            try {
                fileOutputStream.write(data)
            } finally {
                // Releasing in finally frees the lock even if the write throws, before use closes
                // the stream.
                fileLock.release()
            }
        }
    }

    private companion object {
        /**
         * A zero-length array has no elements to change, so every failed read returns this one
         * instance.
         */
        private val SDK_EMPTY_BYTE_ARRAY = ByteArray(0)
        private const val ERROR_NO_FILE_TO_READ = "Unable to read data from file: %s"
        private const val ERROR_NO_FILE_TO_WRITE = "Unable to write data to file: %s"
    }
}
