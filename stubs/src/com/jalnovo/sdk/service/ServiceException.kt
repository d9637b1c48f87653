// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.service

import java.util.UUID

/** One reason the SDK gives for an error: its [code] and a [description]. */
interface ErrorReason {
    val code: String
    val description: String?
}

/** One error a service reported: its [code] and a [description]. */
open class ServiceError(override val code: String, override val description: String?) : ErrorReason {
    /** The service's reason name for the error (for example "blackout"), when it gives one. */
    open val reason: String? get() = null
}

/** One reason a service gave for refusing a request: its [code], a [description] and optional [data]. */
data class DeserializedErrorReason(
    override val code: String,
    override val description: String?,
    val data: Map<String, Any?>?,
) : ServiceError(code, description) {
    override val reason: String? get() = data?.get("reason") as? String
}

/** A request the service refused, with the [errors] it gave. */
open class ServiceException(
    val transactionId: UUID,
    val errors: List<ServiceError>,
    cause: Throwable? = null,
) : Exception(errors.firstOrNull()?.let { "${it.code}: ${it.description}" }, cause)

/** The service refused access (for example, no rights to play). */
class ForbiddenException(
    transactionId: UUID,
    errors: List<ServiceError>,
    cause: Throwable? = null,
) : ServiceException(transactionId, errors, cause)

/** What was asked for does not exist (for example, a configuration url that answers 404). */
class NotFoundException(
    transactionId: UUID,
    errors: List<ServiceError>,
    cause: Throwable? = null,
) : ServiceException(transactionId, errors, cause)

/** Reads the SDK's [ErrorReason]s (an interface) as [DeserializedErrorReason]s, and writes each by its own class. */
class ErrorReasonAdapterFactory : com.squareup.moshi.JsonAdapter.Factory {
    override fun create(
        type: java.lang.reflect.Type,
        annotations: Set<Annotation>,
        moshi: com.squareup.moshi.Moshi,
    ): com.squareup.moshi.JsonAdapter<*>? {
        if (com.squareup.moshi.Types.getRawType(type) != ErrorReason::class.java || annotations.isNotEmpty()) return null
        val reading = moshi.adapter(DeserializedErrorReason::class.java)
        return object : com.squareup.moshi.JsonAdapter<ErrorReason>() {
            override fun fromJson(reader: com.squareup.moshi.JsonReader): ErrorReason? = reading.fromJson(reader)

            @Suppress("UNCHECKED_CAST")
            override fun toJson(writer: com.squareup.moshi.JsonWriter, value: ErrorReason?) {
                if (value == null) writer.nullValue()
                else (moshi.adapter(value.javaClass) as com.squareup.moshi.JsonAdapter<ErrorReason>).toJson(writer, value)
            }
        }
    }
}

/** The service's request can't be made in the state it is in (e.g. a websocket that is not idle). */
class InvalidStateException(transactionId: UUID, errors: List<ServiceError>) : ServiceException(transactionId, errors)
