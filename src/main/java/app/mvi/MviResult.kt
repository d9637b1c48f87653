package app.mvi

/**
 * Marker for the outcome of an [MviIntent], emitted by an [Actor] and folded into the next
 * [ViewState] by a [ViewStateFactory].
 */
interface MviResult
