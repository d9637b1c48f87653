package com.evtetec.api.unison.component

/**
 * One component of a layout section or a feed page, as the server sends it:
 * `{"type": "<name in componentTypes()>", "id", "data": {...}, "layout": ["style:...", ...],
 * "updates": Updates}`. The "type" picks the subclass (see compositeComponentAdapterFactory);
 * "layout" holds the component's tags.
 */
abstract class Component {
    abstract val data: Any?

    /**
     * The component's own id, where the server gives one.
     */
    open val id: String? get() = null

    open val updates: Updates? get() = null

    open val layout: List<String> get() = emptyList()

    /**
     * The same tags as [layout], under the name the content mappers use.
     */
    val tags: List<String> get() = layout

    fun a(): Any? = data

    fun b(): List<String> = layout
}
