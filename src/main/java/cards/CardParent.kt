package cards

/**
 * The parent that a card delegate (app.core2.PinwheelDelegate) is made for: the list that shows
 * its cards.
 */
interface CardParent
