/*
 * Writes any Throwable as a SerializableErrorInfo object through the injected adapter. A
 * ServiceException supplies its errors and the first cached matching case from ErrorManager. Any
 * other throwable supplies its class name and message.
 */
package com.jalnovo.sdk.internal.networking.converters.moshi

import com.jalnovo.sdk.error.ErrorManager
import com.jalnovo.sdk.service.ServiceException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class ThrowableAdapter(
    private val errorInfoAdapter: JsonAdapter<SerializableErrorInfo>,
    private val errorManager: ErrorManager
) : JsonAdapter<Throwable>() {
    /**
     * Reading does not inspect the JSON and returns a new empty Throwable.
     */
    override fun fromJson(reader: JsonReader): Throwable? {
        return Throwable()
    }

    override fun toJson(writer: JsonWriter, value: Throwable?) {
        val errorInfo = SerializableErrorInfo().apply {
            val sdkException = value as? ServiceException
            if (sdkException != null) {
                reasons = sdkException.errors
                case = sdkException.let { errorManager.getCachedMatchingCases(it) }.firstOrNull()
            } else {
                // A null value produces an object whose fields are all null.
                className = value?.let { it::class.qualifiedName }
                this.message = value?.message
            }
        }

        errorInfoAdapter.toJson(writer, errorInfo)
    }
}
