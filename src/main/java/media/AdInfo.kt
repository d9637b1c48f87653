package media

/** What an ad request carried, handed to the player's plugins when it is sent. */
interface AdInfo
