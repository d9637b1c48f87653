/*
 * Holds the parsed configuration, whose single required field is a PqmDocument.
 */
package com.evtetec.dmp.internal.pcs

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PqmConfig(
        val document: PqmDocument
)
