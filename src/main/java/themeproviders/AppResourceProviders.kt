package themeproviders

import actioncard.ActionCardResources
import carousel.CarouselConfigurationProvider
import carousel.CarouselResources
import design.CompactTypography
import design.RegularTypography
import images.ImageResourceIdProvider
import tokens.AppColorTokens

/** The theme's resources the components are drawn with. */
interface AppResourceProvider

/** The resources for the app's theme: both window sizes' text styles, the colours and the bundled images. */
class AppCompactResourceProvider(
    val localTypographyCompact: CompactTypography,
    val localTypographyRegular: RegularTypography,
    val abcColorTokens: AppColorTokens,
    val imageResourceIdProvider: ImageResourceIdProvider,
) : AppResourceProvider

/** The action cards' resources: those of [abcActionCardResourceProvider]. */
class AppActionCardResources(val abcActionCardResourceProvider: AppResourceProvider) : ActionCardResources

/** The carousels' resources: both window sizes' text styles and the colours. */
class AppCarouselResources(
    val localTypographyCompact: CompactTypography,
    val localTypographyRegular: RegularTypography,
    val abcColorTokens: AppColorTokens,
) : CarouselResources

/** The carousels' configuration, from their [resources]. */
class AppCarouselConfigurationProvider(val resources: CarouselResources) : CarouselConfigurationProvider
