package app.di5;

import io.reactivex.subjects.Subject;

import dagger.internal.Provider;

import io.reactivex.Observable;

public final class CallObservableFactory implements na0.d {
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
     * produces, and passes the result through na0.f.e.
     */
    public static Observable provideObservable(HomeTabStreams module, Subject subjectContainer) {
        final Observable observable = module.tabSelections(subjectContainer);
        return (Observable) na0.f.e(observable);
    }

    /**
     * Fetches the controller from remoteProvider on every call; a value of another type fails the
     * cast.
     */
    public Observable get() {
        return CallObservableFactory.provideObservable(this.module, (Subject) this.remoteProvider.get());
    }
}
