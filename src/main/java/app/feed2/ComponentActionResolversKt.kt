package app.feed2

import app.cards2.ComponentAction

// Resolves a component action; returns null when this resolver does not handle it.
fun interface PrinoTiaSettings {

    fun resolve(componentAction: ComponentAction): PrinoTiaAction?
}

/**
 * Calls nest in order, so a.chain(b).chain(c) asks a, then b, then c.
 */
fun PrinoTiaSettings.chain(other: PrinoTiaSettings): PrinoTiaSettings {
    //Chain two resolvers in order - meaning if previous doesn't handle it,
    //look at next
    return ChainedComponentActionResolver(this, other)
}
