// Stand-in for the maker's sign-in screens (the OneID identity SDK, com.evtetec.identity), which no registry serves: nobody signs in here.
package identity

import navigation.AccountNavigator
import navigation.IdentityNavigator
import navigation.NavigationAction

/**
 * Opens the identity service's pages (log in, manage the account): each is the account page that
 * [accountNavigator] opens (the sign-in SDK's, which says signing in isn't available).
 */
class SignedOutIdentityNavigator(private val accountNavigator: AccountNavigator) : IdentityNavigator {
    override fun navigate(action: NavigationAction) {
        if (action is NavigationAction.Account) accountNavigator.navigate(action)
    }
}
