/*
 * Supplies a ThrowableAdapter for Throwable and each of its subclasses, and null for other types
 * so Moshi keeps searching. The ErrorManager is fetched from the Provider on each create call, and
 * a null ErrorManager also yields no adapter.
 */
package com.jalnovo.sdk.internal.networking.converters.moshi

import com.jalnovo.sdk.error.ErrorManager
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import javax.inject.Provider

internal class ThrowableAdapterFactory(
    private val errorManager: Provider<ErrorManager>,
) : JsonAdapter.Factory {
    override fun create(
        type: Type,
        annotations: MutableSet<out Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        return if (Throwable::class.java.isAssignableFrom(Types.getRawType(type))) errorManager.get()?.let {
            ThrowableAdapter(
                moshi.adapter(SerializableErrorInfo::class.java),
                it,
            )
        } else {
            null
        }
    }
}
