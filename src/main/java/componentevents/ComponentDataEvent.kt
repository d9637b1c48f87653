package componentevents

import app.cards2.ComponentData

/** Telemetry event carrying a component's data; the telemetry session hands it on in an envelope. */
data class ComponentDataEvent(val componentData: ComponentData)
