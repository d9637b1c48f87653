// Stand-in for the maker's networking SDK (com.disneystreaming.core.networking), which no registry serves: only
// the members the app's converters implement, under the names they implement them by.
package com.disneystreaming.core.networking.converters

import java.lang.reflect.Type
import okio.BufferedSource

/** Turns request and response bodies into values and back. */
interface Converter {
    /** [value] as text, written as [type]. */
    fun <T> a(value: T, type: Type): String

    /** The body in [source] read as [type]; null for no body. */
    fun <T : Any> b(source: BufferedSource?, type: Type): T?

    /** [string] read as [type]. */
    fun <T : Any> c(string: String?, type: Class<T>): T?

    /** [string] read as [type]; fails when there is nothing to read. */
    fun <T : Any> deserializeString(string: String?, type: Class<T>): T =
        c(string ?: throw IllegalArgumentException("no body to read as ${type.simpleName}"), type)
            ?: throw IllegalArgumentException("no ${type.simpleName} in the body")

    /** The body in [source] read as [type]; null for no body. */
    fun <T : Any> d(source: BufferedSource?, type: Class<T>): T?

    /** [value] as text, written as its runtime type. */
    fun <T> serialize(value: T): String
}
