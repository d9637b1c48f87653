/*
 * Supplies a Relay<Object> from SubjectModule.provideSubject. It has no provider fields, so get()
 * depends only on the module passed in.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.jakewharton.rxrelay2.Relay;

public final class ProvideEntryFactory implements Factory<Relay<Object>> {
    public final SubjectModule module;

    public ProvideEntryFactory(SubjectModule module) {
        this.module = module;
    }

    @Override
    public Relay<Object> get() {
        return provideEntry(module);
    }

    public static ProvideEntryFactory create(SubjectModule module) {
        return new ProvideEntryFactory(module);
    }

    public static Relay<Object> provideEntry(SubjectModule instance) {
        // If provideSubject returns null, checkNotNullFromProvides throws a NullPointerException
        // rather than passing the null on.
        return Preconditions.checkNotNullFromProvides(instance.provideSubject());
    }
}
