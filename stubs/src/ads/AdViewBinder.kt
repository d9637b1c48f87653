// Stand-in for the ad SDK's display-ad view binder (the ad service can't be had here): it is
// handed each display-ad request and draws nothing, so no ad is requested or served.
package ads

import adsupport.AdContext
import androidx.compose.runtime.Composable
import eg.AdBinder

/** Draws the display ad asked for by a request, in the [adContext] it was built for. */
class AdViewBinder(val adContext: AdContext) {

    /** With no ad service, the ad's place stays empty. */
    @Composable
    fun bind(request: AdBinder.Request) {
    }
}
