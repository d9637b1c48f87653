package app.cards2

import android.net.Uri
import app.content.Content2
import detail.ComponentDetailKey

/**
 * What the entity page's action row reads from a component: its primary action and its details.
 */
object ComponentDataUtils {

    /** The card's tap action, or null when the component is no card or its tap leads nowhere. */
    fun primaryAction(data: ComponentData): ComponentAction? =
        (data.block as? ContentBlock.Card2)?.tapAction?.takeIf { it != Uri.EMPTY }?.let { ComponentAction(it, data) }

    /** The detail that [key] names (the only one: the content that the card opens), or null. */
    fun detail(data: ComponentData, key: ComponentDetailKey): Any? =
        (data as? ComponentData.ImageComponentData)?.link?.takeIf { it != Content2.Empty }

    /** The id of the component's block. */
    fun getComponentId(data: ComponentData): String = data.block.id

    /** The content the component's block stands for, or null when it names none. */
    fun contentOf(data: ComponentData): Content2? = (data.block as? Contextual)?.content
}
