package app.components.unified

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import velmedex.header.HeadLineListHeaderComponent
import app.ui.modules.AppTheme

object CardCatalogSingletons {
    /**
     * Reads AppTheme.current each time it composes and forces the theme's list padding to zero.
     */
    val headerLambda: @Composable (String) -> Unit = { header ->
        HeadLineListHeaderComponent.headLineListHeader(
            header,
            AppTheme.current.headlineListStyle.copy(
                padding = PaddingValues(0.dp)
            )
        )
    }
}
