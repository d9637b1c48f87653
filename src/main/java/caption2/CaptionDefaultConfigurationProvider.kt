/*
 * Builds a fixed caption setup from literal values and takes no inputs, so every call returns an
 * equal configuration. Content fills the available size, text is white and clickable text is cyan
 * at 16 sp, and captions are limited to three lines, shown inline and collapsible.
 */
package caption2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.config.ViewConfiguration
import app.config.ViewLayoutConfiguration
import app.provider.ConfigurationProvider
import app.ui.LayoutSize

/**
 * Default configuration strategy for caption components.
 *
 * Implements the [ConfigurationProvider] interface with a hardcoded default configuration.
 * This provider has no dependencies and creates the same configuration every time.
 */
class CaptionDefaultConfigurationProvider : ConfigurationProvider {

    /**
     * Constructs a new object on each call rather than returning a shared instance.
     */
    override fun createConfiguration(): CaptionComponentConfiguration {
        // Both text styles copy TextStyle.Default, so only color and font size differ from the
        // defaults.
        return CaptionComponentConfiguration(
            viewConfiguration = ViewConfiguration(
                layout = ViewLayoutConfiguration(
                    contentSize = LayoutSize.FillMaxSize
                )
            ),
            styleConfiguration = CaptionStyleConfiguration(
                textStyle = TextStyle.Default.copy(
                    color = Color.White,
                    fontSize = 16.sp
                ),
                clickableTextStyle = TextStyle.Default.copy(
                    color = Color.Cyan,
                    fontSize = 16.sp
                )
            ),
            truncationConfiguration = CaptionTruncationConfiguration.LineLimited(3),
            presentationConfiguration = CaptionPresentationConfiguration.Inline2(
                allowsCollapsing = true
            )
        )
    }

}
