// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.internal.media.adapters

import com.disneystreaming.androidmediaplugin.playio.InsertionPoint
import com.disneystreaming.androidmediaplugin.playio.MidrollContent
import com.disneystreaming.androidmediaplugin.playio.StaticContent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Writes values of the ad-insertion interface [target] (and its subtypes) with the adapter of each
 * value's own class. This stand-in reads none: the SDK's models for them can't be had.
 */
abstract class WritingInterfaceAdapterFactory(private val target: Class<*>) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val raw = Types.getRawType(type)
        if (!raw.isInterface || !target.isAssignableFrom(raw) || annotations.isNotEmpty()) return null
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? =
                throw JsonDataException("reading ${raw.simpleName} isn't supported at ${reader.path}")

            @Suppress("UNCHECKED_CAST")
            override fun toJson(writer: JsonWriter, value: Any?) {
                if (value == null) writer.nullValue()
                else (moshi.adapter(value.javaClass) as JsonAdapter<Any>).toJson(writer, value)
            }
        }.nullSafe()
    }
}

/** Insertion points of a stream's recipe. */
class InsertionPointAdapterFactory : WritingInterfaceAdapterFactory(InsertionPoint::class.java)

/** The fixed (static) content of VOD insertion points with server-guided ad insertion. */
class SgaiVodInsertionPointContentAdapterFactory : WritingInterfaceAdapterFactory(StaticContent::class.java)

/** The ad-service content of VOD insertion points with server-side ad insertion. */
class SsaiVodInsertionPointContentAdapterFactory : WritingInterfaceAdapterFactory(MidrollContent::class.java)
