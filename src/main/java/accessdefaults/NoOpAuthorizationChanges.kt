package accessdefaults

import feedrepository.AuthorizationChanges

/**
 * For feeds that don't follow authorization changes.
 */
class NoOpAuthorizationChanges : AuthorizationChanges
