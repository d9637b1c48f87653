/*
 * Reads a banner block and draws it as a full-width column, with colours and text styles from a
 * style config that the factory creates on each call to bind.
 */
package binders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.cards2.ComponentData
import binding.ComponentBinding
import details.BannerComponentDetail
import styles.BannerStyleConfigFactory

/** A banner (details.BannerComponentDetail) across the feed: its title and the line under it. */
class BannerBinder(private val bannerStyleConfigFactory: BannerStyleConfigFactory) : ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        val banner = componentData.block<BannerComponentDetail>()
        // A new style config is created on every recomposition of bind.
        val style = bannerStyleConfigFactory.create()
        // The "banner" test tag lets UI tests find the column.
        Column(modifier = Modifier.fillMaxWidth().background(style.backgroundColor).padding(16.dp).testTag("banner")) {
            Text(banner.title, style = style.titleStyle, color = style.textColor)
            // The subtitle line is dropped when it is null or blank, so a subtitle of spaces shows
            // nothing.
            banner.subtitle?.takeIf { it.isNotBlank() }?.let { Text(it, style = style.subtitleStyle, color = style.textColor) }
        }
    }
}
