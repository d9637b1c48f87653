package lists.spacing

import app.cards2.ComponentData
import cards.lists.ConfigurationProvider2
import listspacing.ListItemSpacingConfiguration

/**
 * Gives every list the one spacing [configuration] it was built with, whatever its first
 * component.
 */
class ListItemSpacingProvider(
    private val configuration: ListItemSpacingConfiguration
) : ConfigurationProvider2 {

    override fun provideConfiguration(data: ComponentData?): ListItemSpacingConfiguration = configuration
}
