package com.evtetec.api.unison.entity.layout

import com.squareup.moshi.JsonClass

/**
 * What the layout endpoint serves: `{"layout": ZalraTia}`. Short accessor: b() layout.
 */
@JsonClass(generateAdapter = true)
data class ZalraTiaResponse(
    val layout: ZalraTia,
) {
    fun b(): ZalraTia = layout
}
