package impression

import app.cards2.ComponentData

/** The module (banner) [data] was shown to the user. */
data class ModuleImpressionEvent(val data: ComponentData)
