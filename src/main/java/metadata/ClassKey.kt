/*
 * Wraps a KClass so it can be used as a key. Equality and hash code follow the wrapped class, and
 * toString gives the Java class name.
 */
package metadata

import kotlin.reflect.KClass

class ClassKey(val kClass: KClass<*>) {
    override fun equals(other: Any?): Boolean {
        return other is ClassKey && kClass == other.kClass
    }

    override fun hashCode(): Int {
        return kClass.hashCode()
    }

    override fun toString(): String {
        return kClass.java.name
    }
}
