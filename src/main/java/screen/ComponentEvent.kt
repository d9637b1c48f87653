package screen

import app.zalratia.ArgumentsHolder

/**
 * Why a layout screen loads the layout that [layoutIdentifier] names: the screen's first load
 * ([Initialize]), its arguments arriving with a new intent ([Mount], [Layout]), or a reload of the
 * layout already shown ([Reload], which keeps the page on screen instead of showing the loading
 * state).
 */
sealed class ComponentEvent {

    abstract val layoutIdentifier: ArgumentsHolder

    data class Initialize(override val layoutIdentifier: ArgumentsHolder) : ComponentEvent()

    data class Mount(override val layoutIdentifier: ArgumentsHolder) : ComponentEvent()

    data class Layout(override val layoutIdentifier: ArgumentsHolder) : ComponentEvent()

    data class Reload(override val layoutIdentifier: ArgumentsHolder) : ComponentEvent()
}
