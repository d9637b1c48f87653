package group

import pinwheel.PinwheelDataItem

/** A card that groups cards ([data]) under one [id], e.g. the rows of a settings section. */
data class GroupItem(val id: String, val data: List<PinwheelDataItem>)
