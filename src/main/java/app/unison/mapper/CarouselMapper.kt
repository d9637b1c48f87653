package app.unison.mapper

import app.cards2.ComponentData
import app.cards2.ContentBlock
import com.evtetec.api.unison.component.Component
import app.content.Scale
import layout.ListSizing
import com.evtetec.api.unison.component.Carousel
import com.evtetec.api.unison.component.Updates

/**
 * Fallback width when d() gives no sizing: value 1 in percentage units.
 */
private fun defaultScale() = ListSizing(value = 1F, unit = ListSizing.SizeUnit.PERCENTAGE)

/**
 * Neither the payload nor the carousel's renderer gives the side items' scale factor, so a scaled
 * carousel shrinks them to this.
 */
private const val PERIPHERAL_SCALE = 0.9F

/**
 * The tree names no visualEffect values but "scale" (Carousel's comment), so the string is also
 * matched against Scale's subclass names, ignoring case: "scale" or "linearScale" gives LinearScale,
 * "none" gives None, anything else null.
 */
private fun String.toScale(): Scale? = when {
    equals("scale", ignoreCase = true) || equals("linearScale", ignoreCase = true) -> Scale.LinearScale(PERIPHERAL_SCALE)
    equals("none", ignoreCase = true) -> Scale.None
    else -> null
}

@Suppress("UNCHECKED_CAST")
internal fun Carousel.toCarouselComponent(
    hostModel: ((Component, Int, List<String>) -> ComponentData?)?,
    webViewHtmlDefaultBaseUrl: String,
    updates: Updates?,
    tags: List<*>
): ComponentData.Standard<ContentBlock.Block.Carousel2> {
    // Children receive this sizing as parsed, possibly null. Only the carousel's own itemWidth
    // gets the fallback.
    val listSizing = d().toListSizing()
    // The index passed down is the position in b(), so it stays tied to the source even when a
    // component expands to zero or several items. A missing visual effect means NoScale.
    return ComponentData.Standard(
        block = ContentBlock.Block.Carousel2(
            carouselId = c(),
            components = b().asSequence()
                .flatMapIndexed { index, component ->
                    component.toComponentSequence(
                        listSizing,
                        hostModel,
                        webViewHtmlDefaultBaseUrl,
                        index
                    )
                }.toList(),
            itemWidth = listSizing ?: defaultScale(),
            visualEffect = e()?.toScale() ?: Scale.None,
            interactions = a().toInteractions(),
            tags = tags,
            updates = updates.toUpdates2()
        )
    )
}
