package entity.layout.view

/**
 * How an entity screen hosts its sections; with [FragmentModule], as Fragments tagged with their
 * section's id, which the screen removes once their section is gone.
 */
interface LayoutModule

/** Sections hosted as Fragments tagged with their section's id. */
object FragmentModule : LayoutModule
