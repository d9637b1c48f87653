package controls

/** Which player controls a stream gets: all of them, or only those that a linear (live) stream allows. */
enum class ControlConfig {
    ALL,
    LINEAR,
}
