package app.token

import app.auth.IdentityToken

/**
 * One state of the session's token, as the identity repository (identity.IdentityRepository)
 * emits it: the token and who it was issued to, or no one.
 */
typealias TokenState = IdentityToken
