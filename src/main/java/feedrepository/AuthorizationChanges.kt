package feedrepository

/**
 * Changes of the user's authorization (sign-in, sign-out, new entitlements) that make a feed
 * reload. Supplied by the user session.
 */
interface AuthorizationChanges
