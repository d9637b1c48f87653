/*
 * Holds the footer styles of the election-projections and manage-interests sections: button
 * shapes, padding and text in ModuleButtons, and border colours in ModuleTabs. Each section gets
 * its own default instance, so the two can be given different styles. Composables read both
 * through the composition locals at the end of the file.
 */
package app.ui.modules

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import buttons.ButtonStyle
import designsystem.TextStyleHolder

/** The styles of the feed sections' footer buttons: the election projections and the manage-interests footers. */
class ModuleButtons(
    private val electionFooter: FooterButton = FooterButton(),
    private val interestsFooter: FooterButton = FooterButton(),
) {
    fun getElectionFooter(): FooterButton = electionFooter
    fun getInterestsFooter(): FooterButton = interestsFooter
}

/**
 * By default the button is pill-shaped (CircleShape), with 16 dp padding at the sides and 8 dp
 * above and below, and its labelLarge label is held to one line.
 */
class FooterButton(
    private val style: ButtonStyle = ButtonStyle(
        padding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        textStyle = TextStyleHolder(style = Typography().labelLarge, maxLines = 1),
        shape = CircleShape,
    ),
) {
    fun getStyle(): ButtonStyle = style
}

/** The colours of the feed sections' footers: the border of their buttons. */
class ModuleTabs(
    private val electionFooter: FooterTab = FooterTab(),
    private val interestsFooter: FooterTab = FooterTab(),
) {
    fun getElectionFooter(): FooterTab = electionFooter
    fun getInterestsFooter(): FooterTab = interestsFooter
}

/**
 * The default is the light scheme's outline, so the border keeps that colour under a dark theme
 * unless another FooterTab is provided.
 */
class FooterTab(private val border: Color = lightColorScheme().outline) {
    fun getBorder(): Color = border
}

/**
 * These defaults apply where no provider is set. Because the locals are static, providing a new
 * value recomposes the whole subtree under the provider.
 */
internal val LocalModuleButtons = staticCompositionLocalOf { ModuleButtons() }
internal val LocalModuleTabs = staticCompositionLocalOf { ModuleTabs() }
