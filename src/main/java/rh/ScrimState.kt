package rh

/**
 * Whether a scrim is drawn over an entity page's header: on while the expanded header shows under
 * the app bar's buttons, off once the bar has collapsed (or has no header to cover).
 */
enum class ScrimState {
    SCRIM_ON,
    SCRIM_OFF,
}
