package app.error

/** The key under which the error control's state is kept in the player view state. */
const val STATE_TYPE = "base.errorControl"
