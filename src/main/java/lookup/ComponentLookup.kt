package lookup

import kotlin.reflect.KClass

/**
 * Picks items of one type out of the components of a layout or a feed.
 */
object ComponentLookup {

    /**
     * The first of [items] that is a [type]; null when none is, or when [items] is null.
     */
    fun <T : Any> find(items: Iterable<*>?, type: KClass<T>): T? =
        items?.firstNotNullOfOrNull { asType(it, type) }

    /**
     * [mapComponent] as a [componentType]; null when it is another type or null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> asType(mapComponent: Any?, componentType: KClass<T>): T? =
        if (componentType.isInstance(mapComponent)) mapComponent as T else null

    /**
     * [value] as a [type]; null when it is another type or null.
     */
    fun <T : Any> castOrNull(value: Any?, type: KClass<T>): T? = asType(value, type)
}

/**
 * The first of [items] that is a [type], or null.
 */
fun <T : Any> find(items: Iterable<*>?, type: KClass<T>): T? = ComponentLookup.find(items, type)

/**
 * [component] as a [type], or null when it is another type.
 */
fun <T : Any> componentOfType(component: Any?, type: KClass<T>): T? = ComponentLookup.asType(component, type)

/**
 * The first item of this list that is a [type], or null.
 */
fun <T : Any> Iterable<*>.firstOfType(type: KClass<T>): T? = ComponentLookup.find(this, type)
