package team

/** The team assembly (the grid of teams to follow) was opened. */
object TeamAssemblyEvent
