package com.evtetec.dmp.internal.pcs

import androidx.annotation.Keep
import jsonsupport.JsonModel

/**
 * pqmGroupID is a required, non-null Int with no default.
 */
@Keep
@JsonModel(generateAdapter = true)
data class PqmDocument(
        val pqmGroupID: Int
)
