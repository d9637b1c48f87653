package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import entries.Entry;

/**
 * Supplies an Entry from SubjectModule.provideSubject, with no dependencies. Each get() calls the
 * module again.
 */
public final class ProvideEntryFactory implements Factory<Entry> {
    public final SubjectModule module;

    public ProvideEntryFactory(SubjectModule module) {
        this.module = module;
    }

    @Override
    public Entry get() {
        return provideEntry(module);
    }

    public static ProvideEntryFactory create(SubjectModule module) {
        return new ProvideEntryFactory(module);
    }

    public static Entry provideEntry(SubjectModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideSubject());
    }
}
