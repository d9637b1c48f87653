// Stand-in for the consent-management analytics kit (an mParticle kit, kit id 157) that no registry serves: only what the app uses.
package app.analytics2

import android.content.Context
import com.mparticle.kits.KitIntegration
import com.mparticle.kits.ReportingMessage

/** The consent kit: keeps the user's opt-out. */
class ConsentAnalytics : KitIntegration() {
    var optedOut: Boolean = false
        private set

    override fun getName(): String = "Consent Analytics"

    /** The kit's settings stay with the kit ([getSettings]); it sends nothing of its own. */
    override fun onKitCreate(settings: Map<String, String>, context: Context): List<ReportingMessage> = emptyList()

    override fun setOptOut(optOutStatus: Boolean): List<ReportingMessage> {
        optedOut = optOutStatus
        return emptyList()
    }
}
