package app.label

import text.LabelConfig
import text.LabelDefaults

/** Builds the label configurations that other configurations start from. */
object LabelConfigFactory {

    /** A label with no text and no view around it. */
    fun create(): LabelConfig = LabelDefaults.empty()
}
