package app.config3

import app.contentitems.ContentItemType
import app.contentitems.ContentRow

object ToggleRowFactory {

    /**
     * The enabled flag is stored as the text "true" or "false".
     */
    fun toggleItem(id: String, enabled: Boolean, title: String) =
        ContentRow(
            id = id,
            type = ContentItemType.Toggle,
            title = title,
            defaultValue = enabled.toString()
        )
}
