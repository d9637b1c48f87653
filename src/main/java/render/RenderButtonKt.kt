/*
 * Renders an action bar item as a tappable container whose content places the item's icon and
 * label in a column or a row, chosen by the item's alignment. RenderButton builds a semantics
 * modifier from the click handler, adds the minimum interactive size, and hands the handler and
 * content to RenderViewContainer. The content step uses a centred column for top and bottom
 * alignments and a centred row for left, right and centre. Each layout then orders the icon and
 * the label from the alignment.
 */
package render

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import app.config.ViewConfiguration
import layout.Alignment2
import actionbar.ActionBarItem

@Composable
fun BadgeColumn(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier.testTag("badgeColumn"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) { content() }
}

@Composable
fun BadgeRow(content: @Composable () -> Unit) {
    Row(
        modifier = Modifier.testTag("badgeRow"),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) { content() }
}

/**
 * The click handler defaults to the one in the item's interaction configuration; passing null
 * leaves the container without a click action and without the button role.
 */
@Composable
fun RenderButton(
    buttonConfiguration: ActionBarItem,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = buttonConfiguration.viewConfiguration.interactionConfiguration?.onClick,
) {
    val config = buttonConfiguration.viewConfiguration
    val baseSemanticsModifier = modifier.defaultSemanticsModifier(onClick, config)
    RenderViewContainer(
        viewConfiguration = config,
        modifier = baseSemanticsModifier.minimumInteractiveComponentSize(),
        onClickAction = onClick,
        content = { renderButtonContent(buttonConfiguration) },
    )
}

@Composable
private fun BoxScope.renderButtonContent(buttonConfiguration: ActionBarItem) =
    when (val alignment = buttonConfiguration.alignment) {
        // The when is used as the result and has no else, so any value added to Alignment2 must
        // join one of these branches.
        Alignment2.TOP_CENTER, Alignment2.TOP_START, Alignment2.TOP_END,
        Alignment2.BOTTOM, Alignment2.BOTTOM_START, Alignment2.BOTTOM_CENTER, Alignment2.BOTTOM_END,
        -> BadgeColumn { renderTopBottomContent(alignment, buttonConfiguration) }
        // CENTER is laid out like LEFT, with the icon first and then the label.
        Alignment2.LEFT, Alignment2.RIGHT, Alignment2.CENTER ->
            BadgeRow { renderLeftRightContent(alignment, buttonConfiguration) }
    }

@Composable
private fun BoxScope.renderTopBottomContent(
    alignment: Alignment2,
    buttonConfiguration: ActionBarItem,
) = if (alignment.isTop) {
    // Top alignments put the icon above the label, while bottom alignments put the label first.
    renderIconLabelRelation(buttonConfiguration.iconConfiguration)
    renderText(buttonConfiguration.label)
} else {
    renderText(buttonConfiguration.label)
    renderIconLabelRelation(buttonConfiguration.iconConfiguration)
}

@Composable
private fun BoxScope.renderLeftRightContent(
    alignment: Alignment2,
    buttonConfiguration: ActionBarItem,
) = if (alignment == Alignment2.RIGHT) {
    // Only RIGHT puts the label before the icon.
    renderText(buttonConfiguration.label)
    renderIconLabelRelation(buttonConfiguration.iconConfiguration)
} else {
    renderIconLabelRelation(buttonConfiguration.iconConfiguration)
    renderText(buttonConfiguration.label)
}

// Gives a clickable button the button role; no accessibility item counts as a custom one.
@Composable
fun Modifier.defaultSemanticsModifier(
    onClick: (() -> Unit)?,
    config: ViewConfiguration,
): Modifier = if (onClick != null) {
    val hasCustomA11y = (config.accessibility.items?.any { false } == true)
    if (!hasCustomA11y) {
        this.semantics { role = Role.Button }
    } else this
} else this
