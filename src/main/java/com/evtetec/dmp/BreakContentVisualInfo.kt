/*
 * Describes break visuals by type, optional text, image id and title-annotated keys.
 */
package com.evtetec.dmp

import markers.title

data class BreakContentVisualInfo(
    val type: String,
    @title val resourceKey: String?,
    @title val dictionaryKey: String?,
    val text: String?,
    val imageId: String?,
)
