package lr

import component.BaseComponent
import component.ComponentHost
import component.FeatureStateModifier

/**
 * Sets the player's accessibility mode (controls stay shown and are described to a screen reader)
 * to [enabled] when attached, under [KEY]; [AccessibilityEventSource] follows the system's state.
 */
class DefaultAccessibility(private val enabled: Boolean) : BaseComponent() {

    override fun attach(parent: ComponentHost) {
        super.attach(parent)
        parent.update(FeatureStateModifier(KEY, enabled))
    }

    companion object {
        const val KEY = "base.accessibility"
    }
}
