package app.di3

import reactive.Entry
import com.jakewharton.rxrelay2.PublishRelay

internal class SubjectModule {
    /**
     * Provides a new [PublishRelay] instance as an [Entry].
     */
    fun provideSubject(): Entry {
        // Each call creates a new PublishRelay, so no instance is shared between callers.
        return PublishRelay.create<Any>()
    }
}
