package app.reflection

import kotlin.reflect.KClass
import kotlin.reflect.safeCast

/** This value as a [type], or null when it is none. */
fun <T : Any> Any.castOrNull(type: KClass<T>): T? = type.safeCast(this)
