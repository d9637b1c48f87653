package beacon

/**
 * Options of the beacon tracker; TrackerModule leaves both unset.
 */
data class Options(val endpoint: String?, val interval: Long?)
