package themed

import androidx.compose.runtime.Composable
import app.cards2.ComponentData
import device.DeviceInfo
import images.ImageResourceIdProvider
import theme.UnifiedThemeConfiguration
import ui.practical.stack.RenderStackComponents
import velmedex.providers.CardStyleProvider

/**
 * An adaptive card (a card whose parts the server lists in its data group) in the unified theme:
 * the stack that [CardStyleProvider] lays out for the card's style, whose actions go to
 * [actionHandler].
 */
class ThemedComponentBinder(
    unifiedThemeConfiguration: UnifiedThemeConfiguration,
    imageResourceIdProvider: ImageResourceIdProvider,
    deviceInfo: DeviceInfo,
    actionHandler: (Any?) -> Unit,
) {
    private val cardStyleProvider = CardStyleProvider(unifiedThemeConfiguration, imageResourceIdProvider, deviceInfo, actionHandler)

    @Composable
    fun Render(componentData: ComponentData) {
        RenderStackComponents(stackContent = cardStyleProvider.bind(componentData))
    }
}
