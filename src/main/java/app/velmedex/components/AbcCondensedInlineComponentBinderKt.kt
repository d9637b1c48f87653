/*
 * Renders a condensed inline card as a full-width clickable container with a title above a
 * metadata line. renderCondensedInlineComponent casts the component detail, wraps
 * renderCardContent in CardContainer and sends clicks through dispatchCardClick to the caller's
 * actionHandler. renderCardContent stacks renderTitle over renderMetadata in one column, both
 * styled from the theme's condensedInlineCard typography and colors.
 */
package app.velmedex.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.ui.common.metadataOf
import app.ui.components.CardContainer
import app.ui.components.renderText
import app.ui.modules.AppTheme
import cards.renderMetadata

@Composable
fun renderCondensedInlineComponent(
  componentData: ComponentData,
  actionHandler: (ComponentAction) -> Unit
) {
  // Precondition: detail must be a CondensedCard, since any other type makes this cast throw
  // ClassCastException.
  val data = componentData.detail as ContentBlock.Card2.CondensedCard

  CardContainer(
    modifier = Modifier.fillMaxWidth(),
    onClick = remember(actionHandler, data, componentData) {
      { dispatchCardClick(actionHandler, data, componentData) }
    }
  ) {
    renderCardContent(data)
  }
}

fun dispatchCardClick(
  actionHandler: (ComponentAction) -> Unit,
  data: ContentBlock.Card2.CondensedCard,
  componentData: ComponentData,
) {
  // The payload pairs the card's primaryText as title with its tapAction as uri, and keeps the
  // whole componentData alongside.
  actionHandler(
    ComponentAction(
      ComponentAction.ActionPayload(
        title = data.primaryText,
        uri = data.tapAction
      ),
      componentData
    )
  )
}

@Composable
fun renderCardContent(data: ContentBlock.Card2.CondensedCard) {
  val tokens = AppTheme.typography().condensedInlineCard()
  val semanticColors = AppTheme.colors().condensedInlineCard()

  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    renderTitle(data)

    // Metadata uses separate plain and emphasized styles but a single text color.
    renderMetadata(
      metadata = data.metadataOf(),
      textStyle = tokens.metadata(),
      emphasizedTextStyle = tokens.emphasizedMetadata(),
      textColor = semanticColors.metadata()
    )
  }
}

@Composable
fun renderTitle(data: ContentBlock.Card2.CondensedCard) {
  val tokens = AppTheme.typography().condensedInlineCard()
  val semanticColors = AppTheme.colors().condensedInlineCard()

  renderText(
    text = data.primaryText,
    style = tokens.title().style(),
    colour = semanticColors.title(),
    modifier = Modifier.testTag("CONDENSED_INLINE_CARD_TITLE")
  )
}
