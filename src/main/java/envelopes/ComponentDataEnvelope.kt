package envelopes

import app.cards2.ComponentData

/** A component's data as the receivers get it from the telemetry session. */
data class ComponentDataEnvelope(val componentData: ComponentData)
