package media

/** An ad break of the stream, handed to the player's plugins with each ad event and track selection. */
interface AdBreak
