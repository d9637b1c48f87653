package media

/** One ad of a break, handed to the player's plugins when the playing ad or its info changes. */
interface Ad2
