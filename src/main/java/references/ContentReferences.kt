package references

import app.content.Content2
import kotlin.reflect.KClass

/** The item this reference holds when it is a [kClass], else null. */
fun <T : Any> Content2.reverseResolve(kClass: KClass<T>): T? =
    (this as? Content2.Instance<*>)?.item?.let { kClass.javaObjectType.takeIf { c -> c.isInstance(it) }?.cast(it) }
