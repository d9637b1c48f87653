package velmedex.providers

import androidx.compose.runtime.Composable
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import device.DeviceInfo
import images.ImageResourceIdProvider
import theme.UnifiedThemeConfiguration
import ui.stack.StackContent

/**
 * Lays out an adaptive card (ContentBlock.Block.AdaptiveCard2, whose parts the server names in its
 * data group: see AdaptiveCard2.CardField) as one stack by the card's style (its "style"
 * attribute): "immersive" draws the texts over the image ([ImmersiveCardStackFactory]), "inline"
 * puts the image beside the texts ([InlineCardStackConfigurationFactory]), "promotional" draws the
 * promotional card ([PromotionalCardConfigurationFactory]); any other style stacks the image above
 * the texts ([StackCardStackConfigurationFactory]). Actions go to [actionHandler].
 */
class CardStyleProvider(
    themeConfiguration: UnifiedThemeConfiguration,
    imageResourceIdProvider: ImageResourceIdProvider,
    deviceInfo: DeviceInfo,
    actionHandler: (ComponentAction) -> Unit,
) {
    private val immersive = ImmersiveCardStackFactory(themeConfiguration, actionHandler)
    private val inline = InlineCardStackConfigurationFactory(themeConfiguration) { (it as? ComponentAction)?.let(actionHandler) }
    private val promotional = PromotionalCardConfigurationFactory(themeConfiguration, imageResourceIdProvider, deviceInfo, actionHandler)
    private val stacked = StackCardStackConfigurationFactory(themeConfiguration, actionHandler)

    @Composable
    fun bind(componentData: ComponentData): StackContent {
        val card = componentData.block<ContentBlock.Block.AdaptiveCard2>()
        return when (((card.attributes as? Map<*, *>)?.get("style") as? String)?.lowercase()) {
            "immersive" -> immersive.create(componentData)
            "inline" -> inline.create(componentData)
            "promotional" -> promotional.create(componentData)
            else -> stacked.create(componentData)
        }
    }
}
