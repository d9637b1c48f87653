package app.audio

/**
 * Holds whether the players' sound is muted; the player binders and the mute controller take it.
 */
interface MuteService
