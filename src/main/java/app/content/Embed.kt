package app.content

/**
 * A value embedded in a card's template (a badge, date, count, duration, label, image ...),
 * keyed by name in the card's embeds.
 */
abstract class Embed
