/*
 * Creates a listing fragment for a Section without reading any of its fields.
 */
package app.nav.intent

import androidx.fragment.app.Fragment
import listing.newListingFragment
import navigation.ListingRouter
import navigation.MenuArgs

class ListingFragmentFactory : ListingRouter {

    override fun create(arguments: MenuArgs.Section): Fragment = newListingFragment("")
}
