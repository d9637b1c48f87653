package app.quavoza

/**
 * The context that the QuavoZa courier adds to its events: nothing of the screen's own.
 */
object EmptyCourierAction
