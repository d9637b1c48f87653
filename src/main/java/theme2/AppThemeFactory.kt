/*
 * Builds theme objects: an adapter that recolours colour and container schemes for inverted
 * display, plus resource and carousel providers built from typography, colour tokens and image
 * ids. The AppResourceProvider made by createCompactResourceProvider is the type that
 * createActionCardResourceProvider takes, and the CarouselResources from createCarouselResources
 * is the type that createCarouselConfigurationProvider takes.
 */
package theme2

import actioncard.ActionCardResources
import androidx.compose.ui.graphics.Color
import carousel.CarouselConfigurationProvider
import carousel.CarouselResources
import colorscheme.ColorScheme
import colorscheme.ContainerScheme
import design.AppColorPalette
import design.CompactTypography
import design.RegularTypography
import images.ImageResourceIdProvider
import theme.ColorSchemeAdapter
import themeproviders.AppActionCardResources
import themeproviders.AppCarouselConfigurationProvider
import themeproviders.AppCarouselResources
import themeproviders.AppCompactResourceProvider
import themeproviders.AppResourceProvider
import tokens.AppColorTokens

class AppThemeFactory {
    fun createColorSchemeAdapter(): ColorSchemeAdapter = ColorSchemeOverrides()

    /**
     * Stateless adapter. When isInverted is false, both methods return their input unchanged.
     */
    class ColorSchemeOverrides : ColorSchemeAdapter {
        // When inverted, the background becomes transparent, the headline and the brush metadata
        // take the palette background, and the brush primary becomes gray. Every other field is
        // kept from the base scheme.
        override fun applyColorScheme(baseColorScheme: ColorScheme, isInverted: Boolean): ColorScheme {
            val brush = baseColorScheme.brush
            // The brush is a nested value, so it is rebuilt on its own here and then placed into
            // the outer copy below. Copying only the outer scheme would keep the old brush
            // colours.
            val newBrush = if (isInverted) {
                brush.copy(
                    metadataHex = AppColorPalette.background,
                    primaryHex = Color.Gray,
                )
            } else {
                brush
            }

            return if (isInverted) {
                baseColorScheme
                    .copy(
                        backgroundHex = Color.Transparent,
                        headlineHex = AppColorPalette.background,
                        brush = newBrush,
                    )
            } else {
                baseColorScheme
            }
        }

        // Inversion changes only headlineHexAlternate, setting it to transparent. All other
        // container fields pass through.
        override fun applyContainerScheme(baseColorScheme: ContainerScheme, isInverted: Boolean): ContainerScheme {
            return if (isInverted) {
                baseColorScheme
                    .copy(
                        headlineHexAlternate = Color.Transparent,
                    )
            } else {
                baseColorScheme
            }
        }
    }

    /**
     * The compact provider receives both the compact and the regular typography, together with the
     * colour tokens and image ids.
     */
    fun createCompactResourceProvider(
        localTypographyCompact: CompactTypography,
        localTypographyRegular: RegularTypography,
        abcColorTokens: AppColorTokens,
        imageResourceIdProvider: ImageResourceIdProvider,
    ): AppResourceProvider = AppCompactResourceProvider(
        localTypographyCompact = localTypographyCompact,
        localTypographyRegular = localTypographyRegular,
        abcColorTokens = abcColorTokens,
        imageResourceIdProvider = imageResourceIdProvider,
    )

    fun createActionCardResourceProvider(abcActionCardResourceProvider: AppResourceProvider): ActionCardResources = AppActionCardResources(
        abcActionCardResourceProvider = abcActionCardResourceProvider,
    )

    /**
     * Wraps the given carousel resources in the app's configuration provider.
     */
    fun createCarouselConfigurationProvider(velmeDexSegmentsControlsCarouselResourcesConfigurationProvider: CarouselResources):
    CarouselConfigurationProvider = AppCarouselConfigurationProvider(velmeDexSegmentsControlsCarouselResourcesConfigurationProvider)

    /**
     * Carousel resources need typography and colour tokens but no image ids.
     */
    fun createCarouselResources(
        localTypographyCompact: CompactTypography,
        localTypographyRegular: RegularTypography,
        abcColorTokens: AppColorTokens,
    ): CarouselResources = AppCarouselResources(
        localTypographyCompact = localTypographyCompact,
        localTypographyRegular = localTypographyRegular,
        abcColorTokens = abcColorTokens,
    )
}
