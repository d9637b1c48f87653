package app.feed;

import app.injection.EventComponent;

import dagger.internal.Provider;

import binding.ComponentBinding;
import component.ComponentContract;

import na0.d;
import na0.f;

/**
 * Combines an EventComponent with a ComponentBinder2, the type ViewModelFactory yields, into a
 * ComponentContract through createStickyCatalog.
 */
@SuppressWarnings("unchecked")
public final class PresenterFactory implements d {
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

    public static ComponentContract providePresenter(FeedModule feedModule, EventComponent view, ComponentBinding.ComponentBinder2 state) {
        return (ComponentContract) f.e(feedModule.createStickyCatalog(view, state));
    }

    @Override
    public ComponentContract get() {
        return providePresenter(module, (EventComponent) viewProvider.get(), (ComponentBinding.ComponentBinder2) stateProvider.get());
    }
}
