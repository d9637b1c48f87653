package app.reflection

import kotlin.reflect.KClass
import lookup.ComponentLookup

/** This value as a [type], or null when it is none (lookup.ComponentLookup.castOrNull). */
fun <T : Any> Any.castOrNull(type: KClass<T>): T? = ComponentLookup.castOrNull(this, type)
