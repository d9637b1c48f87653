package quality

/** The unit that the player's bitrates are reported in. */
enum class Bitrate {
    KBPS,
}
