package config

/** The player's playback settings (handed out by the player; nothing is called on it yet). */
interface PlaybackConfig
