package components

import app.cards2.ComponentData
import app.cards2.ServiceComponent

/** One component of a RecyclerView list: its [data] and the catalog's [component] that draws it. */
data class ComponentEntry(
    val data: ComponentData,
    val component: ServiceComponent,
)
