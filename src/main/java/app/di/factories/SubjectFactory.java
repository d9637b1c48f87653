/*
 * Supplies a raw PublishSubject from SettingsModule.createSubject, which takes no arguments. Every
 * get() goes back to the module through provideSubject, and checkNotNullFromProvides rejects a
 * null subject with a NullPointerException.
 */
package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.subjects.PublishSubject;

public final class SubjectFactory implements Factory {
    public final SettingsModule parent;

    public SubjectFactory(SettingsModule settingsModule) {
        this.parent = settingsModule;
    }

    public static SubjectFactory create(SettingsModule settingsModule) {
        return new SubjectFactory(settingsModule);
    }

    public static PublishSubject provideSubject(SettingsModule settingsModule) {
        return (PublishSubject) Preconditions.checkNotNullFromProvides(settingsModule.createSubject());
    }

    @Override
    public PublishSubject get() {
        return provideSubject(this.parent);
    }
}
