package renderers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.ui.platform.testTag
import app.content.Color2
import app.content.Header2
import app.content.Image2
import app.content.StackedBar2
import app.content.TextItem
import coil3.compose.AsyncImage
import descriptions.ImageContentDescriptionProvider
import images.ImageResourceIdProvider
import providers.TextStyleProvider

// The parts the election binders share: server texts in their named styles, images (a bundled
// icon where the app has one of that name, else loaded from their url), results bars and colours.

/** A server colour ("#RRGGBB" or "#AARRGGBB"), or [default] where it is missing or unreadable. */
internal fun Color2?.toColor(default: Color = Color.Unspecified): Color =
    this?.hex?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() } ?: default

/** [item]'s text in the style its name gives, on its background colour; nothing for a null or blank text. */
@Composable
internal fun ServerText(item: TextItem?, textStyleProvider: TextStyleProvider, modifier: Modifier = Modifier) {
    if (item == null || item.text.isBlank()) return
    Text(
        text = item.text,
        style = textStyleProvider.textStyle(item),
        modifier = item.backgroundColor?.let { modifier.background(it.toColor()).padding(horizontal = 4.dp) } ?: modifier,
    )
}

/** A header's primary and secondary texts. */
@Composable
internal fun HeaderTexts(header: Header2?, textStyleProvider: TextStyleProvider) {
    ServerText(header?.primaryText, textStyleProvider)
    ServerText(header?.secondaryText, textStyleProvider)
}

/** [image] at [size]: the app's own icon where [imageResourceIdProvider] knows its name, else loaded from its url. */
@Composable
internal fun ServerImage(
    image: Image2?,
    imageResourceIdProvider: ImageResourceIdProvider,
    descriptions: ImageContentDescriptionProvider,
    size: Int = 32,
) {
    if (image == null) return
    val description = descriptions.describe(image)
    val resourceId = imageResourceIdProvider.getResourceId(image.url)
    if (resourceId != null) {
        Image(painterResource(resourceId), contentDescription = description, modifier = Modifier.size(size.dp))
    } else {
        AsyncImage(model = image.url, contentDescription = description, modifier = Modifier.size(size.dp))
    }
}

/** A results bar: its label, then its segments side by side in their proportions and colours, then its notes. */
@Composable
internal fun ResultsBar(bar: StackedBar2?, textStyleProvider: TextStyleProvider) {
    if (bar == null) return
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        ServerText(bar.segmentLabelFont, textStyleProvider)
        val segments = bar.segments.orEmpty().filter { it.proportion > 0 }
        if (segments.isNotEmpty()) {
            Row(modifier = Modifier.fillMaxWidth().height(16.dp).background(bar.panelFill.toColor(Color(0xFFE8EAED)))) {
                segments.forEach {
                    Box(modifier = Modifier.weight(it.proportion.toFloat()).fillMaxHeight().background(it.hexColors.toColor(Color.Gray)))
                }
            }
        }
        ServerText(bar.segmentLabelFontLegacy, textStyleProvider)
        bar.panelBorderFont.orEmpty().forEach { ServerText(it, textStyleProvider) }
    }
}

/**
 * A follow switch for [componentData]'s content: with notifications off a tap opens the app's
 * notification settings ([uriFactory]); else it hands a follow action to [actionHandler], or an
 * unfollow action when the content is followed.
 */
@Composable
internal fun FollowSwitch(
    label: String,
    componentData: app.cards2.ComponentData,
    actionHandler: (Any?) -> Unit,
    notificationHelper: helpers.NotificationHelper,
    uriFactory: app.ui.common.UriProvider,
) {
    val following = binders.isFollowed(componentData)
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
        Text(label, modifier = Modifier.weight(1f))
        androidx.compose.material3.Switch(
            checked = following,
            onCheckedChange = {
                val uri = when {
                    !notificationHelper.notificationsEnabled() -> uriFactory.uri
                    following -> app.cards2.ComponentActionUris.UNFOLLOW
                    else -> app.cards2.ComponentActionUris.FOLLOW
                }
                actionHandler(app.cards2.ComponentAction(app.cards2.ComponentAction.ActionPayload(label, uri), componentData))
            },
            modifier = Modifier.testTag("followSwitch"),
        )
    }
}

/** The link of a server action's tap, or null when it has none. */
internal fun app.content.Action2?.tapUri(): android.net.Uri? =
    this?.tap?.action?.takeIf { it.isNotBlank() }?.let(android.net.Uri::parse)
