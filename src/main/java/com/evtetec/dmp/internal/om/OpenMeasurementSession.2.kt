package com.evtetec.dmp.internal.om

import com.evtetec.dmp.PodPosition
import measurement.TeamAssemblyEvent

/**
 * Exhaustive when with no else branch, so a new PodPosition constant will not compile until it is
 * mapped here.
 */
internal fun PodPosition.toOpenMeasurementPodPosition(): TeamAssemblyEvent = when (this) {
    PodPosition.PRE_ROLL -> TeamAssemblyEvent.PREROLL
    PodPosition.MID_ROLL -> TeamAssemblyEvent.MIDROLL
    PodPosition.POST_ROLL -> TeamAssemblyEvent.POSTROLL
}
