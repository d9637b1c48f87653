/*
 * Supplies an AutoPlayStateProvider from FragmentModule.providePictureInPicture, fed with a
 * ServiceSubcomponent, an AppSessionComponent, a BehaviorSubject and a ScrollListener taken from
 * four providers. get() casts each provider's value and delegates to the static provideSubject,
 * which calls the module and throws a NullPointerException when it returns null.
 */
package app.prinotia.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.di.AppSessionComponent;
import app.di.ServiceSubcomponent;

import app.calvifen.AutoPlayStateProvider;

import io.reactivex.subjects.BehaviorSubject;

import scroll.ScrollListener;

public final class SubjectFactory implements Factory {
    public final Provider appSessionComponentProvider;
    public final FragmentModule module;
    public final Provider scrollListenerProvider;
    public final Provider serviceSubcomponentProvider;
    /**
     * Third argument; its value is cast to the raw BehaviorSubject type, so the subject's element
     * type is not checked here.
     */
    public final Provider subjectProvider;

    /**
     * Constructor order is service subcomponent, app session component, subject, scroll listener,
     * which is the order in which get() reads them.
     */
    public SubjectFactory(FragmentModule fragmentModule, Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.module = fragmentModule;
        this.serviceSubcomponentProvider = provider;
        this.appSessionComponentProvider = provider2;
        this.subjectProvider = provider3;
        this.scrollListenerProvider = provider4;
    }

    public static SubjectFactory create(FragmentModule fragmentModule, Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new SubjectFactory(fragmentModule, provider, provider2, provider3, provider4);
    }

    public static AutoPlayStateProvider provideSubject(FragmentModule fragmentModule, ServiceSubcomponent serviceSubcomponent, AppSessionComponent appSessionComponent, BehaviorSubject behaviorSubject, ScrollListener scrollListener) {
        return (AutoPlayStateProvider) Preconditions.checkNotNullFromProvides(fragmentModule.providePictureInPicture(serviceSubcomponent, appSessionComponent, behaviorSubject, scrollListener));
    }

    @Override
    public AutoPlayStateProvider get() {
        return provideSubject(this.module, (ServiceSubcomponent) this.serviceSubcomponentProvider.get(), (AppSessionComponent) this.appSessionComponentProvider.get(), (BehaviorSubject) this.subjectProvider.get(), (ScrollListener) this.scrollListenerProvider.get());
    }
}
