package prinotia.view

import com.evtetec.api.unison.entity.layout.DisplayOption
import app.displayoption.DisplayOption as DisplayOptionArgument

/**
 * The choices of this display option as the display-option sheet takes them: one per option, the
 * one of the type shown now marked selected.
 */
fun DisplayOption.toDisplayOptionArguments(): List<DisplayOptionArgument> =
    options.orEmpty().map { option ->
        DisplayOptionArgument(option.type, option.title, option.icon, selected = option.type == type)
    }
