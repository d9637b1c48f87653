package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.raw.prinotia.DetailTag
import com.squareup.moshi.JsonClass

/**
 * A breaking news alert: `{"title", "description", "style": Style, "actions": Actions,
 * "detailTags": [DetailTag], "interest": InterestTagComponentData}`.
 */
@JsonClass(generateAdapter = true)
data class BreakingNews(
    val title: String? = null,
    val description: String? = null,
    val style: Style = Style(),
    val actions: Actions? = null,
    val detailTags: List<DetailTag> = emptyList(),
    val interest: InterestTagComponentData? = null,
)
