package lr

import accessibility.AccessibilityHelper
import component.BaseComponent
import component.ComponentHost
import component.FeatureStateModifier
import io.reactivex.rxkotlin.plusAssign

/** Keeps the player's accessibility mode ([DefaultAccessibility.KEY]) in step with the system's while attached. */
class AccessibilityEventSource(private val accessibilityService: AccessibilityHelper) : BaseComponent() {

    override fun attach(parent: ComponentHost) {
        super.attach(parent)
        disposables() += accessibilityService.enabledChanges()
            .subscribe { host().update(FeatureStateModifier(DefaultAccessibility.KEY, it)) }
    }
}
