package dialog

/** The user closed a screen or dialog with its close button. */
object CloseEvent
