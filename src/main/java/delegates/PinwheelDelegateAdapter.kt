package delegates

import adapters.AdapterDelegate
import app.core2.PinwheelDelegate

/**
 * The card delegates of a list ([delegates]), found by their class; [register] adds one under a
 * class of its own choosing.
 */
class PinwheelDelegateAdapter(delegates: List<PinwheelDelegate>) : AdapterDelegate {
    private val registered = LinkedHashMap<Class<*>, PinwheelDelegate>().apply {
        delegates.forEach { put(it::class.java, it) }
    }

    fun register(type: Class<*>, delegate: PinwheelDelegate) {
        registered[type] = delegate
    }

    override fun delegateFor(type: Class<*>): PinwheelDelegate? =
        registered[type] ?: registered.values.firstOrNull { type.isInstance(it) }
}
