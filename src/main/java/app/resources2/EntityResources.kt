package app.resources2

import app.R

/**
 * Resources of the entity screens' bottom sheets: the sheet's largest width and its top corner
 * radius (dimension resources).
 */
object EntityResources {
    val entity_bottom_sheet_width: Int = R.dimen.entity_bottom_sheet_width
    val entity_bottom_sheet_corner_radius: Int = R.dimen.entity_bottom_sheet_corner_radius
}
