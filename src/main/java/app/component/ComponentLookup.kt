package app.component

import app.content.ContentHandle
import kotlin.reflect.KClass

/**
 * Finds the component that a content handle holds.
 */
object ComponentLookup {

    /**
     * The component [handle] holds when it is a [type]; null when it holds another kind, or only a
     * reference or nothing.
     */
    fun <T : Any> findComponent(handle: ContentHandle, type: KClass<T>): T? {
        val item = (handle as? ContentHandle.Component)?.item ?: return null
        return if (type.java.isInstance(item)) type.java.cast(item) else null
    }
}
