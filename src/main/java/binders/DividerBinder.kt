/*
 * Draws a divider component as a full-width horizontal line. Its padding, thickness and colour all
 * come from one style made by the factory, and the component's data is not read.
 */
package binders

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cards2.ComponentData
import binding.ComponentBinding
import styles.DividerStyleConfigFactory

/** A divider component (app.abc.detail.DividerComponentDetail, which holds no content): a line across the feed. */
class DividerBinder(private val dividerStyleConfigFactory: DividerStyleConfigFactory) : ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        // A new style is asked for on every run of bind, and the component data plays no part in
        // choosing it.
        val style = dividerStyleConfigFactory.create()
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth().padding(style.padding),
            thickness = style.thickness,
            color = style.color,
        )
    }
}
