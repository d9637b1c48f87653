/*
 * Bundles a layout name, orientation, optional media aspect ratio and item width sizing.
 */
package app.content

import layout.ListSizing

data class Attributes2(
    val layout: String?,
    val mediaAspectRatio: AspectRatio? = null,
    val orientation: String?,
    val itemWidth: ListSizing?
)
