package cards.lists

import app.cards2.ComponentData
import listspacing.ListItemSpacingConfiguration

/**
 * Gives every inner list the one spacing [configuration] it was built with, whatever its first
 * component.
 */
class DefaultListItemSpacingProvider(
    private val configuration: ListItemSpacingConfiguration,
) : ConfigurationProvider2 {

    override fun provideConfiguration(data: ComponentData?): ListItemSpacingConfiguration = configuration
}
