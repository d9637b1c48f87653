/*
 * Dagger factory that combines LayoutArguments, a FeedSession.SessionBuilder and a
 * PrismContentConfiguration from three providers into a SectionComposable through
 * createSectionComposable.
 */
package app.feed;

import app.zalratia.LayoutArguments;

import dagger.internal.Provider;

import entity.layout.view.SectionComposable;

import prism.PrismContentConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class TrackerFactory implements Factory {
    /**
     * sessionProvider yields the LayoutArguments, builderProvider the SessionBuilder and
     * dispatcherProvider the PrismContentConfiguration; the names do not follow the types.
     */
    public final Provider sessionProvider;
    public final Provider builderProvider;
    public final Provider dispatcherProvider;
    public final LayoutModule module;

    public TrackerFactory(LayoutModule layoutModule, Provider provider, Provider provider2, Provider provider3) {
        this.module = layoutModule;
        this.sessionProvider = provider;
        this.builderProvider = provider2;
        this.dispatcherProvider = provider3;
    }

    public static TrackerFactory create(LayoutModule layoutModule, Provider provider, Provider provider2, Provider provider3) {
        return new TrackerFactory(layoutModule, provider, provider2, provider3);
    }

    /**
     * The result has the type that SessionServiceFactory reads from its last provider. A null from
     * the module throws in checkNotNullFromProvides.
     */
    public static SectionComposable provideTracker(LayoutModule layoutModule, LayoutArguments session, FeedSession.SessionBuilder builder, PrismContentConfiguration dispatcher) {
        return (SectionComposable) Preconditions.checkNotNullFromProvides(layoutModule.createSectionComposable(session, builder, dispatcher));
    }

    @Override
    public SectionComposable get() {
        return provideTracker(module, (LayoutArguments) sessionProvider.get(), (FeedSession.SessionBuilder) builderProvider.get(), (PrismContentConfiguration) dispatcherProvider.get());
    }
}
