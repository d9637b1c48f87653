package theme

/**
 * The brand's own resources that a layout's view may draw with; a layout without them (null)
 * draws the app's.
 */
interface BrandResources
