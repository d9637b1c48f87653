package app.card.ui

import app.cards2.ContentBlock

/** The titles of [card]'s metadata tags in one line, or null when it has none. */
fun formatMetadataTags(card: ContentBlock.Card2.GridCard): String? =
    card.metadataTags.mapNotNull { it.title?.takeIf(String::isNotBlank) }.joinToString(" • ").ifEmpty { null }
