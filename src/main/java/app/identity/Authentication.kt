package app.identity

import app.auth.IdentityToken

/**
 * An identity counts as authenticated once it has signed in, that is when it is no guest.
 */
fun IdentityToken.Identity.isAuthenticated(): Boolean = !guest && id.isNotBlank()
