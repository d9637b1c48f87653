package app.cards

/** The source of the cards that the feeds show. */
interface CardSource
