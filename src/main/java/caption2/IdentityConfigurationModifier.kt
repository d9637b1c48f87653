package caption2

import app.cards2.ContentBlock
import app.provider.BaseConfiguration
import app.provider.StyleProvider

/**
 * Default no-op implementation of [StyleProvider].
 *
 * Returns the base configuration unchanged, performing no transformations or modifications.
 * Use this when no additional configuration adjustments are needed.
 */
class IdentityConfigurationModifier : StyleProvider {

    override fun modify(
        componentDetail: ContentBlock,
        baseConfiguration: BaseConfiguration
    ): BaseConfiguration {
        // The same instance comes back, not a copy; componentDetail is ignored, so every block
        // keeps its base configuration.
        return baseConfiguration
    }

}
