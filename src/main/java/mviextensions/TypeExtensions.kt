package mviextensions

import kotlin.reflect.KClass

/**
 * This value as [type], or null when it is not one.
 */
fun <T : Any> Any.asTypeOrNull(type: KClass<T>): T? =
    if (type.java.isInstance(this)) type.java.cast(this) else null
