/*
 * Holds one balance-of-power component as read from JSON: a header, title, interest tag, stacked
 * bar, three paragraph columns, two images and a background color, every one nullable.
 */
package com.evtetec.api.unison.raw.elections

import com.evtetec.api.unison.raw.HexColor
import com.evtetec.api.unison.raw.Image
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BalanceOfPower(
    val id: String?,
    val componentHeader: Header?,
    val barTitle: Paragraph?,
    val interestTag: InterestTag?,
    val stackedBar: StackedBar?,
    val leadingParagraphs: List<Paragraph>?,
    val centerParagraphs: List<Paragraph>?,
    val trailingParagraphs: List<Paragraph>?,
    val leadingImage: Image?,
    val trailingImage: Image?,
    val backgroundColor: HexColor?
)
