/*
 * Dagger factory that reads eleven providers and passes their values, in field order, to the
 * module's createPlayerBinder. It returns a ComponentBinding.ComponentBinder2, the binder type
 * that PresenterFactory consumes.
 */
package app.feed;

import app.calvifen.AutoPlayStateProvider;
import app.di.AppComponent;
import app.di.AppComponent2;
import app.lookup.Resolver;

import cards.lists.DefaultLazyContainerScrollStateProvider;

import actions.ComponentActionSink;
import binding.ComponentBinding;

import focus.Config2;

import dagger.internal.Provider;

import io.reactivex.subjects.BehaviorSubject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import video.compose.binder.Clock;
import video.UriFactory;

@SuppressWarnings("unchecked")
public final class ViewModelFactory implements Factory {
    /**
     * contextProvider gives the Resolver, ioProvider the Config2 and uiProvider the
     * ComponentActionSink; the field names do not name these types.
     */
    public final Provider contextProvider;
    public final Provider ioProvider;
    public final Provider uiProvider;
    /**
     * cacheProvider and sinkProvider both yield an AutoPlayStateProvider, used as the fourth and
     * sixth arguments. Because the types match, swapping them would compile without any error.
     */
    public final Provider cacheProvider;
    /**
     * sourceProvider yields the DefaultLazyContainerScrollStateProvider, which sits between the
     * two AutoPlayStateProvider slots.
     */
    public final Provider sourceProvider;
    public final Provider sinkProvider;
    /**
     * schedulerProvider yields app.di.AppComponent, stateProvider a UriFactory, hostProvider an
     * AppComponent2, flagsProvider a Clock and subjectProvider a BehaviorSubject.
     */
    public final Provider schedulerProvider;
    public final Provider stateProvider;
    public final Provider hostProvider;
    public final Provider flagsProvider;
    public final Provider subjectProvider;
    public final FeedModule module;

    /**
     * Provider n goes into the nth field, and get relies on that order for its casts.
     */
    public ViewModelFactory(FeedModule feedModule, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11) {
        this.module = feedModule;
        this.contextProvider = provider;
        this.ioProvider = provider2;
        this.uiProvider = provider3;
        this.cacheProvider = provider4;
        this.sourceProvider = provider5;
        this.sinkProvider = provider6;
        this.schedulerProvider = provider7;
        this.stateProvider = provider8;
        this.hostProvider = provider9;
        this.flagsProvider = provider10;
        this.subjectProvider = provider11;
    }

    public static ViewModelFactory create(FeedModule feedModule, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11) {
        return new ViewModelFactory(feedModule, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    /**
     * A null binder from createPlayerBinder throws in checkNotNullFromProvides instead of being
     * returned.
     */
    public static ComponentBinding.ComponentBinder2 provideViewModel(FeedModule feedModule, Resolver context, Config2 io, ComponentActionSink ui, AutoPlayStateProvider cache, DefaultLazyContainerScrollStateProvider source, AutoPlayStateProvider sink, AppComponent scheduler, UriFactory state, AppComponent2 host, Clock flags, BehaviorSubject subject) {
        return (ComponentBinding.ComponentBinder2) Preconditions.checkNotNullFromProvides(feedModule.createPlayerBinder(context, io, ui, cache, source, sink, scheduler, state, host, flags, subject));
    }

    @Override
    public ComponentBinding.ComponentBinder2 get() {
        // Providers are read left to right on every call; a failing cast stops the call before the
        // later providers are read or the module runs.
        return provideViewModel(module, (Resolver) contextProvider.get(), (Config2) ioProvider.get(), (ComponentActionSink) uiProvider.get(), (AutoPlayStateProvider) cacheProvider.get(), (DefaultLazyContainerScrollStateProvider) sourceProvider.get(), (AutoPlayStateProvider) sinkProvider.get(), (AppComponent) schedulerProvider.get(), (UriFactory) stateProvider.get(), (AppComponent2) hostProvider.get(), (Clock) flagsProvider.get(), (BehaviorSubject) subjectProvider.get());
    }
}
