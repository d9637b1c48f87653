package velmedex.header

import androidx.compose.runtime.Composable
import app.content.GroupCardSection2

/** The header of a module shown only in the app (tagged "style:appOnlyModule"): its title. */
object AppOnlyModuleHeader {

    @Composable
    fun appOnlyModuleHeader(header: GroupCardSection2) = sectionTitle(header.primaryText, "appOnlyModuleHeader")
}
