package navigation

/** The section of a layout screen that is to scroll back to its top. */
data class ComponentState(val sectionName: String)
