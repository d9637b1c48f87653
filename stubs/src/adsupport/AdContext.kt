// Stand-in for the ad SDK's ad context (the ad service can't be had here): the targeting that an
// app adds to every ad request, which here is none.
package adsupport

/** Targeting parameters sent with every ad request. */
class AdContext(val parameters: Map<String, String> = emptyMap())

/** The app's ad context: no targeting of its own. */
fun defaultAdContext(): AdContext = AdContext()
