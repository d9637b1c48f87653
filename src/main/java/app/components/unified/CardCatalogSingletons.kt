package app.components.unified

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import velmedex.header.HeadLineListHeader
import app.ui.modules.AppTheme

object CardCatalogSingletons {
    /**
     * Reads the theme's headline list style each time it composes and forces the theme's list padding to zero.
     */
    val headerLambda: @Composable (String) -> Unit = { header ->
        HeadLineListHeader(
            header,
            AppTheme.styles.headlineList.copy(
                padding = PaddingValues(0.dp)
            )
        )
    }
}
