package com.evtetec.dmp.internal.util

import java.lang.reflect.Proxy

/**
 * An implementation of the interface [T] that does nothing. With [relaxed] each call answers the
 * empty value of its return type (null, false, zero, Unit); otherwise each call throws
 * [UnsupportedOperationException]. Object's own methods behave as for any object.
 */
internal inline fun <reified T : Any> stub(relaxed: Boolean = false): T = stub(T::class.java, relaxed)

internal fun <T : Any> stub(type: Class<T>, relaxed: Boolean): T {
    val proxy = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
        when {
            method.declaringClass == Any::class.java -> when (method.name) {
                "equals" -> self === args?.firstOrNull()
                "hashCode" -> System.identityHashCode(self)
                else -> "stub of ${type.name}"
            }
            !relaxed -> throw UnsupportedOperationException("${type.simpleName}.${method.name} is not available")
            else -> emptyValue(method.returnType)
        }
    }
    return type.cast(proxy)
}

private fun emptyValue(type: Class<*>): Any? = when (type) {
    java.lang.Boolean.TYPE -> false
    java.lang.Integer.TYPE -> 0
    java.lang.Long.TYPE -> 0L
    java.lang.Float.TYPE -> 0f
    java.lang.Double.TYPE -> 0.0
    java.lang.Short.TYPE -> 0.toShort()
    java.lang.Byte.TYPE -> 0.toByte()
    java.lang.Character.TYPE -> 0.toChar()
    else -> null
}
