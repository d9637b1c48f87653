/*
 * Resolver that handles nothing, returning null for every action.
 */
package app.feed2

import app.cards2.ComponentAction

class NullComponentActionResolver : PrinoTiaSettings {
    override fun resolve(componentAction: ComponentAction): PrinoTiaAction? = null
}
