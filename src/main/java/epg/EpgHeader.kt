package epg

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.cards2.ContentBlock.Block.ArticleBlock
import app.ui.components.StateBadgeView
import app.ui.modules.AppTheme
import resources.R

/**
 * The header of the live programme guide (EPG) module: the live badge and its "Live" label. It
 * takes nothing from the block, the module's cards carry the programmes.
 */
object EpgHeader {

    /** True when the block's tags contain the "style:epgModule" marker. */
    fun isEpg(block: ArticleBlock): Boolean = block.tags.contains("style:epgModule")

    @Composable
    fun epgHeader() {
        val style = AppTheme.styles.header
        Row(
            modifier = Modifier.padding(start = style.horizontalPadding, end = style.horizontalPadding, bottom = style.bottomPadding)
                .testTag("epgHeader"),
            horizontalArrangement = Arrangement.spacedBy(style.actionItemPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painterResource(R.drawable.icon_live_badge), contentDescription = null, Modifier.size(style.iconSpec.size))
            StateBadgeView(
                modifier = Modifier.semantics { heading() },
                text = stringResource(R.string.live_state_badge),
                style = style.primaryText,
                color = AppTheme.colorScheme.header.primaryTextColor,
            )
        }
    }
}
