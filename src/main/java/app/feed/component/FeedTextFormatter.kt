/*
 * Extension helpers that build display strings from grid and enhanced card fields.
 */
package app.feed.component

import app.cards2.ContentBlock

/**
 * A first tag titled "#news" gives " #news"; no tag or null title gives "".
 */
fun ContentBlock.Card2.GridCard.hashtagSuffix(): String = metadataTags.firstOrNull()?.title?.substringAfter("#")?.let { " #$it" } ?: ""

fun ContentBlock.Card2.EnhancedCard.formatLabel(): String =
  with(StringBuilder()) {
    append(primaryText)
    if (!secondaryText.isBlank()) {
      append("-")
      append(secondaryText)
    }
    toString()
  }
