package com.jalnovo.sdk.internal.networking.converters.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Gives a [SerializeNullAdapter] for every value marked [SerializeNull], so that a null is written
 * as JSON null even when the writer leaves nulls out.
 */
internal class SerializeNullAdapterFactory : JsonAdapter.Factory {
    @JsonQualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class SerializeNull

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rest = Types.nextAnnotations(annotations, SerializeNull::class.java) ?: return null
        return SerializeNullAdapter(moshi, this, type, rest)
    }
}
