package app.mvi

/**
 * Marker for everything a screen asks its store to do: view events, lifecycle-driven intents and
 * the initial or fallback intent. The [Actor] turns each one into [MviResult]s.
 */
interface MviIntent
