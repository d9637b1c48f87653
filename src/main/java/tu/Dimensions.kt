package tu

/** A size range, [app.ui.Dimensions]' min to max. */
typealias Dimensions = app.ui.Dimensions
