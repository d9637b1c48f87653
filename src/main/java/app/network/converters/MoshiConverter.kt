/*
 * Implements Converter on a single Moshi instance: each method looks up a Moshi adapter for the
 * requested type, then either writes a value as JSON text or reads a value from a String or
 * BufferedSource.
 */
package app.network.converters

import com.disneystreaming.core.networking.converters.Converter
import com.squareup.moshi.Moshi
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okio.BufferedSource
import java.io.IOException
import java.lang.reflect.Type

class MoshiConverter(val moshi: Moshi) : Converter {
    private val jsonMediaType: MediaType? = "application/json".toMediaTypeOrNull()

    override fun <T> a(value: T, type: Type): String = moshi.adapter<T>(type).toJson(value)

    // The adapter is looked up before the source is checked, so an unsupported type still fails.
    override fun <T : Any> b(source: BufferedSource?, type: Type): T? =
        moshi.adapter<T>(type).let { adapter -> source?.let { adapter.fromJson(it) } }

    /**
     * Like b, this looks the adapter up first, but is keyed by a Class; a null string returns null
     * without parsing.
     */
    override fun <T : Any> c(string: String?, type: Class<T>): T? =
        moshi.adapter(type).let { adapter -> string?.let { adapter.fromJson(it) } }

    override fun <T : Any> d(source: BufferedSource?, type: Class<T>): T? =
        moshi.adapter(type).let { adapter -> source?.let { adapter.fromJson(it) } }

    /**
     * Unlike c, this has no null shortcut: the string goes to fromJson as given, and IOException
     * is declared for callers.
     */
    @Throws(IOException::class)
    fun <T : Any> parseString(string: String?, type: Type): T? =
        moshi.adapter<T>(type).fromJson(string)

    /**
     * T is ignored here; the adapter for Any picks how to write the value from its runtime class.
     */
    override fun <T> serialize(value: T): String = moshi.adapter(Any::class.java).toJson(value)
}
