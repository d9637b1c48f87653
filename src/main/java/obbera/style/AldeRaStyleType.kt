package obbera.style

/** Which of a home alert's background images a device shows: a phone's portrait or landscape one, or a tablet's. */
enum class AldeRaStyleType { COMPACT_PORTRAIT, COMPACT_LANDSCAPE, REGULAR }
