// Stand-in for the profile analytics kit (an mParticle kit, kit id 158) that no registry serves: only what the app uses.
package app.analytics4

import android.content.Context
import com.mparticle.kits.KitIntegration
import com.mparticle.kits.ReportingMessage

/** The profile kit: keeps the user's opt-out. */
class ProfileAnalytics : KitIntegration() {
    var optedOut: Boolean = false
        private set

    override fun getName(): String = "Profile Analytics"

    /** The kit's settings stay with the kit ([getSettings]); it sends nothing of its own. */
    override fun onKitCreate(settings: Map<String, String>, context: Context): List<ReportingMessage> = emptyList()

    override fun setOptOut(optOutStatus: Boolean): List<ReportingMessage> {
        optedOut = optOutStatus
        return emptyList()
    }
}
