package theme

/**
 * The colors of one module. Each module's scheme implements it, so the theme can hold and hand on
 * any of them.
 */
interface ColorScheme
