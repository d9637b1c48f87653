package video.compose.binder

import androidx.lifecycle.ViewModel
import io.reactivex.subjects.Subject
import overlay.TopOverlayCommand

/**
 * The sticky (docked) video player's state on one feed screen, kept across configuration changes.
 * A binder marks the component whose video docks at the top while the feed scrolls
 * ([setSticky]); the user can close it ([setDismissed]) and the screen can hold it back
 * ([setSuppressed], e.g. in picture-in-picture). Each change is sent on the relay given to
 * [attach], which is the feed's top overlay container subject: Show(id) docks that component,
 * Hide takes it away.
 */
class Clock : ViewModel() {

    data class State(
        val stickyId: String? = null,
        val isDismissed: Boolean = false,
        val isSuppressed: Boolean = false,
    ) {
        val isSticky: Boolean get() = stickyId != null && !isDismissed && !isSuppressed
    }

    var state: State = State()
        private set

    private var relay: Subject<Any>? = null
    private var onClose: () -> Unit = {}

    /** Sends this manager's commands on [relay] from now on, starting with the current state. */
    fun attach(relay: Subject<Any>) {
        this.relay = relay
        publish()
    }

    fun setSticky(componentId: String?) = update(state.copy(stickyId = componentId, isDismissed = false))

    fun setSuppressed(suppressed: Boolean) = update(state.copy(isSuppressed = suppressed))

    /** A dismissal runs the close action set by [setOnClose]. */
    fun setDismissed(dismissed: Boolean) {
        update(state.copy(isDismissed = dismissed))
        if (dismissed) onClose()
    }

    fun setOnClose(action: () -> Unit) {
        onClose = action
    }

    private fun update(newState: State) {
        if (newState == state) return
        state = newState
        publish()
    }

    private fun publish() {
        val id = state.stickyId
        relay?.onNext(if (state.isSticky && id != null) TopOverlayCommand.Show(id) else TopOverlayCommand.Hide)
    }

    override fun onCleared() {
        relay = null
        onClose = {}
    }
}
