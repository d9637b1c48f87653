package app.mvi

/**
 * Marker for what a screen renders. The cycle renders a state only when it differs from the last
 * rendered one, so implementations should have value equality (data classes or objects).
 */
interface ViewState
