package style

/**
 * The text styles that the app's component catalog hands to its binders ([catalogs.ComponentCatalogImpl]).
 */
interface TextStyleProvider
