package app.feed.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import app.layout.Section
import prinotia.PrinoTiaDependencies

/**
 * Keeps the feed dependencies of each section of a layout, by section id, so that a section that
 * is drawn again under the same lifecycle gets the same feed. Dependencies built for a lifecycle
 * are dropped when it is destroyed (they hold its activity); a later lifecycle builds them again.
 */
class PrinoTiaViewModel : ViewModel() {

    private class Entry(val lifecycle: Lifecycle, val dependencies: PrinoTiaDependencies)

    private val entries = HashMap<String, Entry>()

    fun getOrCreate(
        section: Section,
        lifecycle: Lifecycle,
        factory: () -> PrinoTiaDependencies
    ): PrinoTiaDependencies {
        entries[section.id]?.takeIf { it.lifecycle === lifecycle }?.let { return it.dependencies }
        val entry = Entry(lifecycle, factory())
        entries[section.id] = entry
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && entries[section.id] === entry) {
                entries.remove(section.id)
            }
        })
        return entry.dependencies
    }

    override fun onCleared() {
        entries.clear()
    }
}
