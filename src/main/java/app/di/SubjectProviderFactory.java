/*
 * Supplies the PublishSubject that the module's getSubject returns, needing no input besides the
 * module.
 */
package app.di;

import io.reactivex.subjects.PublishSubject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubjectProviderFactory implements Factory<PublishSubject> {

    public final AppModule module;

    public SubjectProviderFactory(AppModule module) {
        this.module = module;
    }

    public static SubjectProviderFactory create(AppModule module) {
        return new SubjectProviderFactory(module);
    }

    public static PublishSubject provideSubject(AppModule module) {
        // A null subject throws here; each get() asks the module again instead of caching.
        return Preconditions.checkNotNull(module.getSubject());
    }

    @Override
    public PublishSubject get() {
        return provideSubject(module);
    }
}
