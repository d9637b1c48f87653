package app.config3

import qx.ContentItemType
import qx.ContentRow

object ToggleRowFactory {

    /**
     * The enabled flag is stored as the text "true" or "false".
     */
    fun toggleItem(id: String, state: Boolean, text: String) =
        ContentRow(
            key = id,
            type = ContentItemType.Toggle,
            title = text,
            value = state.toString()
        )
}

/** The toggle row as the settings sections name its parts. */
fun toggleItem(key: String, name: String, value: Boolean) = ToggleRowFactory.toggleItem(key, value, name)
