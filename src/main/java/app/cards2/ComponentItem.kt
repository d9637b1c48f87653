package app.cards2

/** One component of a RecyclerView list, under the name the group cards and their mappers read it by. */
typealias ComponentItem = components.ComponentEntry
