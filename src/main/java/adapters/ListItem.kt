package adapters

import components.ComponentEntry

/** An item of a [ComponentListAdapter]: the [component] it draws. */
data class ListItem(val component: ComponentEntry)
