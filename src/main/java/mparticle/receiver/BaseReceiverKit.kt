package mparticle.receiver

import android.content.Context
import com.mparticle.kits.KitConfiguration
import com.mparticle.kits.KitManagerImpl
import com.mparticle.kits.ReportingMessage

/**
 * The part of a kit that the app's receiver shares between kits: it knows the kit's
 * configuration and name, keeps the settings it was created with and the user's opt-out, and
 * takes no events until it is created, once destroyed, or (when [respectsOptOut]) while the user
 * is opted out, either here or in the SDK's [kitManager].
 */
abstract class BaseReceiverKit(private val respectsOptOut: Boolean) {
    abstract val configuration: KitConfiguration
    abstract val name: String

    var kitManager: KitManagerImpl? = null
    var settings: Map<String, String?> = emptyMap()
        private set
    private var created = false
    private var optedOut = false

    val isDisabled: Boolean
        get() = !created || (respectsOptOut && (optedOut || kitManager?.isOptedOut == true))

    open fun onKitCreate(settings: Map<String, String?>?, context: Context): MutableList<ReportingMessage> {
        this.settings = settings.orEmpty()
        created = true
        return mutableListOf()
    }

    open fun onKitDestroy() {
        created = false
    }

    open fun setOptOut(optOutStatus: Boolean): List<ReportingMessage> {
        optedOut = optOutStatus
        return emptyList()
    }
}
