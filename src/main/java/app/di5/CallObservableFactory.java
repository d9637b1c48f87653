/*
 * Supplies the Observable that HomeTabStreams.tabSelections derives from a Subject. get() resolves
 * the Subject from remoteProvider and calls the static provideObservable. Nothing is cached, so
 * each call yields whatever the module returns for that Subject.
 */
package app.di5;

import io.reactivex.subjects.Subject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Observable;

public final class CallObservableFactory implements Factory {
    public final HomeTabStreams module;
    public final Provider remoteProvider;

    public CallObservableFactory(HomeTabStreams module, Provider remoteProvider) {
        this.module = module;
        this.remoteProvider = remoteProvider;
    }

    public static CallObservableFactory create(HomeTabStreams module, Provider remoteProvider) {
        return new CallObservableFactory(module, remoteProvider);
    }

    /**
     * Delegates to module.tabSelections with a Subject, the type ActivityScopeFactory
     * produces, and passes the result through checkNotNullFromProvides.
     */
    public static Observable provideObservable(HomeTabStreams module, Subject subjectContainer) {
        final Observable observable = module.tabSelections(subjectContainer);
        return (Observable) Preconditions.checkNotNullFromProvides(observable);
    }

    public Observable get() {
        // A provider value that is not a Subject fails the cast with ClassCastException. A null
        // Observable from the module makes checkNotNullFromProvides throw NullPointerException.
        return CallObservableFactory.provideObservable(this.module, (Subject) this.remoteProvider.get());
    }
}
