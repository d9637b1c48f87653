/*
 * Supplies an RxJava Subject by passing the activity from remoteProvider to
 * HomeTabStreams.getSelectionSubject. get() resolves the provider and delegates to the static
 * provideController, which can also be called without a factory instance. Nothing is cached, so
 * each get() call asks the module again.
 */
package app.di5;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.subjects.Subject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityScopeFactory implements Factory {
    public final HomeTabStreams module;
    public final Provider remoteProvider;

    public ActivityScopeFactory(HomeTabStreams module, Provider remoteProvider) {
        this.module = module;
        this.remoteProvider = remoteProvider;
    }

    public static ActivityScopeFactory create(HomeTabStreams module, Provider remoteProvider) {
        return new ActivityScopeFactory(module, remoteProvider);
    }

    /**
     * Builds the Subject through module.getSelectionSubject from the given activity,
     * and passes it through checkNotNullFromProvides before returning.
     */
    public static Subject provideController(HomeTabStreams module, AppCompatActivity context) {
        final Subject controller = module.getSelectionSubject(context);
        return (Subject) Preconditions.checkNotNullFromProvides(controller);
    }

    public Subject get() {
        // A provider value that is not an AppCompatActivity fails here with ClassCastException.
        return ActivityScopeFactory.provideController(this.module, (AppCompatActivity) this.remoteProvider.get());
    }
}
