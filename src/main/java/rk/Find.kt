package rk

import kotlin.reflect.KClass

/**
 * This object as a [type], or null when it is not one; used to ask a host which of its
 * capabilities it offers.
 */
fun <T : Any> Any.find(type: KClass<T>): T? =
    if (type.java.isInstance(this)) type.java.cast(this) else null
