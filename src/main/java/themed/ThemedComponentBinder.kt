package themed

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.cards2.ComponentAction
import app.cards2.ComponentAction.ActionPayload
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.content.ButtonModel
import app.content.Image2
import app.content.Label2
import coil3.compose.AsyncImage
import device.DeviceInfo
import images.ImageResourceIdProvider
import theme.UnifiedThemeConfiguration

/**
 * An adaptive card (a card whose parts the server lists in its data group) in the unified theme:
 * each part in the order given, an image across the card, a label as text (the first as its
 * title) and a button that hands its action to [actionHandler]. A tablet takes the theme's
 * regular text styles, a phone its compact ones.
 */
class ThemedComponentBinder(
    private val unifiedThemeConfiguration: UnifiedThemeConfiguration,
    private val imageResourceIdProvider: ImageResourceIdProvider,
    private val deviceInfo: DeviceInfo,
    private val actionHandler: (Any?) -> Unit,
) {

    @Composable
    fun Render(componentData: ComponentData) {
        val card = componentData.block<ContentBlock.Block.AdaptiveCard2>()
        val colors = unifiedThemeConfiguration.colors
        val typography = if (deviceInfo.isTablet) unifiedThemeConfiguration.regularTypography else unifiedThemeConfiguration.compactTypography
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).background(colors.lightColor)
                .padding(bottom = 8.dp).testTag("adaptiveCard"),
        ) {
            var titled = false
            card.dataGroup.values.forEach { part ->
                when (part) {
                    is Image2 -> {
                        val local = imageResourceIdProvider.getResourceId(part.url)
                        AsyncImage(
                            model = local ?: part.url,
                            contentDescription = part.altText,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(colors.badgeBackground),
                        )
                    }
                    is Label2.NameLabel -> {
                        val style = if (titled) typography.secondaryStyle else typography.titleStyle
                        Text(part.name, style = style, color = if (titled) colors.secondaryText else colors.primaryText,
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp))
                        titled = true
                    }
                    is ButtonModel -> OutlinedButton(
                        onClick = { actionHandler(ComponentAction(ActionPayload(part.title, Uri.parse(part.action.action.orEmpty())), componentData)) },
                        modifier = Modifier.padding(horizontal = 12.dp),
                    ) { Text(part.title ?: part.action.title.orEmpty(), style = typography.primaryStyle) }
                }
            }
        }
    }
}
