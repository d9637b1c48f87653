/*
 * Wraps list items in a decoration. When the screen treatment is ScreenTreatmentInsetPadded and
 * the component is a takeover child, the content is drawn inside a clipped, theme-coloured box
 * padded by contentSpacing. Otherwise the content is rendered unchanged. With the default
 * constructor arguments the treatment is ScreenTreatmentNoBackground, so no item is ever
 * decorated.
 */
package cards.lists

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.cards2.ComponentData
import app.ui.modules.AppTheme
import androidx.compose.ui.draw.clip
import core.ui.base
import listspacing.ListItemSpacingConfiguration

public class InnerListContainerDecorator(
    private val screenTreatment: ScreenTreatment = ScreenTreatment.ScreenTreatmentNoBackground,
    private val contentSpacing: (ComponentData) -> ListItemSpacingConfiguration.Spacing = {
      ListItemSpacingConfiguration.Spacing(PaddingValues(), 0.dp)
    },
  ) : ContainerDecorator {
  public enum class DecorationType {
    TakeoverChild,
    None
  }

  @Composable
  override fun Decorate(
      component: ComponentData,
      index: Int,
      config: Int,
      content: @Composable (Int, ComponentData) -> Unit
  ) {
    // The config argument is not used to choose the decoration; only the treatment and the
    // component decide it.
    when (getDecorationType(component)) {
      DecorationType.TakeoverChild -> DecorateWithTakeoverChildStyle(
          component = component,
          index = index,
          content = content
      )
      DecorationType.None -> content(index, component)
    }
  }

  @Composable
  private fun DecorateWithTakeoverChildStyle(
      component: ComponentData,
      index: Int,
      content: @Composable (Int, ComponentData) -> Unit,
  ) {
    val colorScheme = AppTheme.theme.colorScheme

    // Spacing is looked up per component on every composition. The default lambda yields empty
    // padding, so the background then hugs the content.
    val spacing = contentSpacing(component)

    val backgroundColor = colorScheme.background

    // Order matters. Clip comes before background, so the colour follows screenTreatment.shape.
    // Padding comes after background, so the colour fills the padded area and the content sits
    // inset within it.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .base()
            .clip(screenTreatment.shape)
            .background(backgroundColor)
            .padding(spacing.contentPadding)
            .testTag("TAKEOVER_CHILD_ALPHA_BACKGROUND_BOX")
    ) {
      content(index, component)
    }
  }

  @Composable
  private fun getDecorationType(component: ComponentData): DecorationType {
    return when {
      // Both conditions are required, so takeover children on any other treatment fall through to
      // None.
      screenTreatment == ScreenTreatment.ScreenTreatmentInsetPadded && component.isTakeoverChild() -> {
        DecorationType.TakeoverChild
      }
      else -> {
        DecorationType.None
      }
    }
  }
}
