/*
 * Maps a button component model to a standard content block. The button itself is built through
 * toButtonModel, and the block adds the id, updates, alignment and aspect ratio.
 */
package app.unison.mapper

import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.content.ButtonModel
import app.content.Tap2
import com.evtetec.api.unison.component.Updates
import com.evtetec.api.unison.raw.practical.ButtonComponentModel

/**
 * Only the URL comes from the model. The link title is empty, and a null action leaves the URL
 * null.
 */
internal fun ButtonComponentModel.toButtonModel(): ButtonModel {
    return ButtonModel(
        accessibilityTitle = accessibilityLabel,
        title = title,
        action = Tap2(
            action = action?.link,
            title = ""
        )
    )
}

/**
 * The id joins the hash code text and the index, so hash 40 at index 7 gives "407". A null
 * position or aspect ratio is made empty by orEmpty before conversion.
 */
internal fun ButtonComponentModel.toButtonItem(
    index: Int,
    updates: Updates?
): ComponentData.Standard<*> = ComponentData.Standard(
    ContentBlock.Block.ButtonComponent2(
        buttonId = hashCode().toString() + index,
        button = toButtonModel(),
        accessibilityTitle = accessibilityTitle,
        updates = updates.toUpdates(),
        alignment = horizontalPosition.orEmpty().toAlignment(),
        aspectRatio = aspectRatio.orEmpty().toAspectRatioType()
    )
)
