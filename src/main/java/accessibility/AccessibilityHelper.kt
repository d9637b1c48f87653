package accessibility

import android.view.accessibility.AccessibilityManager
import io.reactivex.Observable

/**
 * Whether the user has a screen reader on (accessibility with touch exploration), now and as it
 * changes.
 */
class AccessibilityHelper(private val accessibilityManager: AccessibilityManager) {

    fun isEnabled(): Boolean = accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled

    /** Emits the current state on subscription, then each change until disposed. */
    fun enabledChanges(): Observable<Boolean> = Observable.create { emitter ->
        val listener = AccessibilityManager.TouchExplorationStateChangeListener { emitter.onNext(isEnabled()) }
        accessibilityManager.addTouchExplorationStateChangeListener(listener)
        emitter.setCancellable { accessibilityManager.removeTouchExplorationStateChangeListener(listener) }
        emitter.onNext(isEnabled())
    }
}
