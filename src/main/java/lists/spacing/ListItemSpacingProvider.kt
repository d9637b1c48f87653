package lists.spacing

/**
 * The home feed module's name for the provider that gives every list the one spacing configuration
 * it was built with: [cards.lists.DefaultListItemSpacingProvider].
 */
typealias ListItemSpacingProvider = cards.lists.DefaultListItemSpacingProvider
