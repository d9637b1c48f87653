package app.share

/**
 * What a layout screen shares about its entity: the text put on the share sheet.
 */
data class Share(val text: String)
