package velmedex.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.content.GroupCardSection2
import app.content.PlacementSide
import app.theme2.NodeHeaderLogoStyle
import app.ui.modules.AppTheme
import cards.compose.ui.NodeHeaderLogo

/** The headers of a feature module (a themed takeover at the top of a page). */
object FeatureModule {

    /** The takeover's title, with its logo before or after it as the header places it. */
    @Composable
    fun takeoverHeader(header: GroupCardSection2) {
        val style = AppTheme.styles.header
        val logoUrl = header.logo?.url
        val logoStyle = NodeHeaderLogoStyle(style.iconSpec.size, style.actionItemPadding, style.actionItemPadding)
        val trailing = header.logoPlacement == PlacementSide.TRAILING
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(logoStyle.horizontalPadding)) {
            if (logoUrl != null && !trailing) NodeHeaderLogo(logoUrl, logoStyle)
            sectionTitle(header.primaryText, "takeoverHeader")
            if (logoUrl != null && trailing) NodeHeaderLogo(logoUrl, logoStyle)
        }
    }
}
