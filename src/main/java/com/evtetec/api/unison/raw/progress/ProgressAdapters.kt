package com.evtetec.api.unison.raw.progress

import com.evtetec.api.unison.component.TypeLabelAdapterFactory
import com.squareup.moshi.JsonAdapter

/**
 * Reads a [Progress] record by its "type" ("inProgress", "completed"); a record of any other type
 * is read as null.
 */
fun progressAdapterFactory(): JsonAdapter.Factory = TypeLabelAdapterFactory(
    Progress::class.java,
    mapOf(
        "inProgress" to Progress.InProgress::class.java,
        "completed" to Progress.Completed::class.java,
    ),
) { null }
