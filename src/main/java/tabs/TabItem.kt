package tabs

/**
 * A tab of an entity page is one of its layout's sections; its label is the section's title.
 */
typealias TabItem = app.layout.Section
