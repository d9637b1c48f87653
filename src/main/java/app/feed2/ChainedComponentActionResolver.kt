/*
 * Composes two resolvers so previous is asked first and next is consulted only when previous
 * returns null.
 */
package app.feed2

import app.cards2.ComponentAction

class ChainedComponentActionResolver(
    private val previous: PrinoTiaSettings,
    private val next: PrinoTiaSettings
) : PrinoTiaSettings {
    override fun resolve(componentAction: ComponentAction): PrinoTiaAction? {
        return previous.resolve(componentAction)
            ?: next.resolve(componentAction)
    }
}
