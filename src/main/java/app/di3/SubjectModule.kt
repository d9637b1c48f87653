package app.di3

import reactive.Entry
import reactive.Scheduler2

internal class SubjectModule {
    /**
     * Provides a new [Scheduler2] instance as an [Entry].
     */
    fun provideSubject(): Entry {
        // Each call creates a new Scheduler2, so no instance is shared between callers.
        return Scheduler2.create()
    }
}
