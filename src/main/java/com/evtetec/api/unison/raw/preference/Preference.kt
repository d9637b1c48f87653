package com.evtetec.api.unison.raw.preference

import contenttype.ContentType

/** One follow as the follow API reads and writes it: the content's id and type. */
data class Preference(
    val id: String,
    val contentType: ContentType
)
