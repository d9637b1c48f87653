package styles

/** The style overrides a component catalog is built with; the default catalog overrides nothing. */
class StyleOverrides
