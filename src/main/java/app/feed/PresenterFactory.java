/*
 * Dagger factory holding a FeedModule and two providers; get reads both and hands them to
 * providePresenter, which calls createStickyCatalog.
 */
package app.feed;

import app.injection.EventComponent;

import dagger.internal.Provider;

import binding.ComponentBinding;
import components.ComponentCatalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Combines an EventComponent with a ComponentBinder2, the type ViewModelFactory yields, into a
 * ComponentCatalog through createStickyCatalog.
 */
@SuppressWarnings("unchecked")
public final class PresenterFactory implements Factory {
    /**
     * viewProvider supplies the EventComponent and stateProvider the ComponentBinder2; the names
     * do not reflect these types.
     */
    public final Provider viewProvider;
    public final Provider stateProvider;
    public final FeedModule module;

    public PresenterFactory(FeedModule feedModule, Provider provider, Provider provider2) {
        this.module = feedModule;
        this.viewProvider = provider;
        this.stateProvider = provider2;
    }

    public static PresenterFactory create(FeedModule feedModule, Provider provider, Provider provider2) {
        return new PresenterFactory(feedModule, provider, provider2);
    }

    /**
     * The parameters named view and state carry the EventComponent and the binder, in that order.
     * A null catalog from the module throws instead of being returned.
     */
    public static ComponentCatalog providePresenter(FeedModule feedModule, EventComponent view, ComponentBinding.ComponentBinder2 state) {
        return (ComponentCatalog) Preconditions.checkNotNullFromProvides(feedModule.createStickyCatalog(view, state));
    }

    @Override
    public ComponentCatalog get() {
        return providePresenter(module, (EventComponent) viewProvider.get(), (ComponentBinding.ComponentBinder2) stateProvider.get());
    }
}
