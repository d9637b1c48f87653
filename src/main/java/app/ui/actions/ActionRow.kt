package app.ui.actions

import android.net.Uri
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.content.ProfileModule
import images.ImageResourceIdProvider

/** A card's menu entries in a row: each its icon (or, without a drawable for it, its title). */
object ActionRow {

    /** A tap on an entry hands its title and address on with the card. */
    @Composable
    fun render(
        items: List<ProfileModule>,
        componentData: ComponentData,
        imageResourceIdProvider: ImageResourceIdProvider,
        actionHandler: (Any) -> Unit,
    ) {
        Row(modifier = Modifier.testTag("cardActionRow")) {
            items.forEach { item ->
                IconButton(onClick = {
                    actionHandler(ComponentAction(ComponentAction.ActionPayload(item.title, Uri.parse(item.url)), componentData))
                }) {
                    val icon = item.icon?.let { imageResourceIdProvider.getResourceId(it) }
                    if (icon != null) {
                        Icon(painterResource(icon), contentDescription = item.title, tint = Color.White, modifier = Modifier.size(24.dp))
                    } else {
                        Text(text = item.title ?: item.menuType.name, color = Color.White)
                    }
                }
            }
        }
    }
}
