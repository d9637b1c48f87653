/*
 * Creates an overflow dialog with the display options stored under the key that loadDisplayOptions
 * reads. They are copied into an ArrayList because the bundle API requires one.
 */
package prinotia

import android.os.Bundle
import app.displayoption.DisplayOption

object PrinoTiaOverflowDialogFactory {
    fun create(displayOptions: List<DisplayOption>): PrinoTiaOverflowDialog {
        return PrinoTiaOverflowDialog().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(
                    "ARGUMENT_DISPLAY_OPTIONS",
                    ArrayList(displayOptions)
                )
            }
        }
    }
}
