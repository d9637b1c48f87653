package com.evtetec.dmp.internal.pcs

import androidx.annotation.Keep
import jsonsupport.JsonModel

/**
 * document is required; parsing fails when the key is absent or null.
 */
@Keep
@JsonModel(generateAdapter = true)
data class PqmConfig(
        val document: PqmDocument
)
