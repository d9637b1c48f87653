/*
 * Renders a condensed card component as a full-width clickable container. Clicking sends a
 * ComponentAction to the injected actionHandler, built from the card's primary text and tap action
 * together with the original component data.
 */
package cards.compose.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.ui.modules.AppTheme
import binding.ComponentBinding
import app.ui.components.CardContainer

class CondensedStackedComponentBinder(val actionHandler: ((ComponentAction) -> Unit)
): ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) = renderCondensedContent(componentData)

    @Composable
    fun renderCondensedContent(componentData: ComponentData) {

        // The cast throws ClassCastException for any other content type, so this binder only works
        // for condensed card content.
        val condensedCard = componentData.content as ContentBlock.Card2.CondensedCard
        val dialogStyles = AppTheme.styles.dialogStyles
        val stackedCardColors = AppTheme.article.stacked

        val cardModifier = Modifier
            .fillMaxWidth()

        CardContainer(
            cardModifier,
            onClick = {
                this.actionHandler(ComponentAction(ComponentAction.ActionPayload(condensedCard.primaryText, condensedCard.tapAction), componentData))
            }
        ) {
            // The content gets the card plus the dialog title and body styles and the stacked
            // theme's text and background colors.
            SessionParameters.CondensedCard(condensedCard, dialogStyles.title, stackedCardColors.text, dialogStyles.body, stackedCardColors.background)
        }
    }
}
