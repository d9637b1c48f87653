package com.evtetec.api.unison.raw.elections

import com.evtetec.api.unison.raw.HexColor
import com.evtetec.api.unison.raw.Image
import com.evtetec.api.unison.raw.prinotia.Action
import com.squareup.moshi.JsonClass

/**
 * A projected race: `{"contentId", "entryType", "contentPartner", "contentYear", "backgroundColor",
 * "paragraphs": [Paragraph], "legalCopyText": [Paragraph], "imageInfo": Image, "imageBackdropColor",
 * "colorPrimaryCta", "colorSecondaryCta": HexColor, "action": Action}`.
 */
@JsonClass(generateAdapter = true)
data class Projection(
    val contentId: String? = null,
    val entryType: String? = null,
    val contentPartner: String? = null,
    val contentYear: String? = null,
    val backgroundColor: HexColor? = null,
    val paragraphs: List<Paragraph>? = null,
    val legalCopyText: List<Paragraph>? = null,
    val imageInfo: Image? = null,
    val imageBackdropColor: HexColor? = null,
    val colorPrimaryCta: HexColor? = null,
    val colorSecondaryCta: HexColor? = null,
    val action: Action? = null,
)
