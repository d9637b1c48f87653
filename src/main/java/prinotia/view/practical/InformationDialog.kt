/*
 * Pairs a color scheme with an avatar spec to style the information dialog.
 */
package prinotia.view.practical

import app.theme2.AvatarSpec
import app.theme2.ColorScheme

data class InformationDialog(
    val colorScheme: ColorScheme,
    val informationDialogStyle: AvatarSpec,
)
