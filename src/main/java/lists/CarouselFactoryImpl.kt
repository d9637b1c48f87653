package lists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.cards2.ComponentData
import cards.lists.SectionRenderer
import kotlinx.collections.immutable.ImmutableList
import listspacing.ListItemSpacingConfiguration
import prism.LayoutConfiguration

/**
 * Draws a carousel's children side by side in a row that scrolls sideways, with the carousel
 * spacing of [spacingConfiguration] (content padding, and the gap between two items). Each item
 * takes the given fraction of the row's width, or else one column of [layoutConfiguration]'s
 * span; a tap on an item hands its index to the carousel's click handler.
 */
class CarouselFactoryImpl(
    private val layoutConfiguration: LayoutConfiguration,
    private val spacingConfiguration: ListItemSpacingConfiguration,
) : SectionRenderer {

    @Suppress("UNCHECKED_CAST")
    override fun render(
        data: ComponentData,
        children: ImmutableList<*>,
        spacing: Float?,
        onEvent: Function1<*, *>,
        content: Function4<*, *, *, *, *>,
        composer: Composer,
        changed: Int,
    ) {
        val onItemClick = onEvent as (Int) -> Unit
        // The item composable in its compiled form: (index, child, composer, changed).
        val item = content as (Int, Any?, Composer, Int) -> Any?
        val carousel: @Composable () -> Unit = {
            val itemSpacing = spacingConfiguration.carouselSpacing()
            BoxWithConstraints {
                val itemWidth = spacing?.let { maxWidth * it }
                    ?: (maxWidth / layoutConfiguration.calculateSpan(maxWidth.value).coerceAtLeast(1f))
                LazyRow(
                    contentPadding = itemSpacing.contentPadding,
                    horizontalArrangement = Arrangement.spacedBy(itemSpacing.verticalSpacing),
                ) {
                    itemsIndexed(children) { index, child ->
                        Box(Modifier.width(itemWidth).clickable { onItemClick(index) }) {
                            item(index, child, currentComposer, 0)
                        }
                    }
                }
            }
        }
        (carousel as Any as (Composer, Int) -> Unit)(composer, changed)
    }
}
