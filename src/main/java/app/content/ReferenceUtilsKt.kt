package app.content

import app.component.ComponentLookup
import app.content.ContentHandle.Component
import app.content.ContentHandle.ContentReference2

fun Identifiable.toContentReference(): Component = Component(this)

fun ContentHandle.asContent() = ComponentLookup.findComponent(this, Identifiable::class)

/*
 * Returns the id of the [Identifiable] found on this handle, or null.
 */
fun ContentHandle.contentId(): String? = asContent()?.id

/**
 * Component gives its wrapped reference and Empty gives null. The when has no else branch, so
 * adding a ContentHandle subtype breaks compilation here.
 */
fun ContentHandle.asReference(): ContentReference2? = when (this) {
    is Component -> reference
    is ContentReference2 -> this
    ContentHandle.Empty -> null
}
