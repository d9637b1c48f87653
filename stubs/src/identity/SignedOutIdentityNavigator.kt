// Stand-in for the maker's sign-in screens (the OneID identity SDK, com.evtetec.identity), which no registry serves: nobody signs in here.
package identity

import navigation.IdentityNavigator
import navigation.NavigationAction

/** Opens the identity service's pages (log in, manage the account): the service has none here, so nothing opens. */
class SignedOutIdentityNavigator : IdentityNavigator {
    override fun navigate(action: NavigationAction) = Unit
}
