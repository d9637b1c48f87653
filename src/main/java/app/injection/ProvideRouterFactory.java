/*
 * Produces a SectionRenderer by passing a LayoutConfiguration to the module's
 * provideCarouselFactory. get and the static provideRouter meet at that call, and
 * checkNotNullFromProvides checks its result for null each time.
 */
package app.injection;

import injection.ComponentComposeModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import prism.LayoutConfiguration;

import cards.lists.SectionRenderer;

public final class ProvideRouterFactory implements Factory {
    public final ComponentComposeModule module;

    /**
     * Provides the LayoutConfiguration passed as carouselConfig; it is resolved again on every
     * get.
     */
    public final Provider<LayoutConfiguration> carouselConfigProvider;

    public ProvideRouterFactory(
            ComponentComposeModule module,
            Provider<LayoutConfiguration> carouselConfigProvider) {
        this.module = module;
        this.carouselConfigProvider = carouselConfigProvider;
    }

    @Override
    public SectionRenderer get() {
        return provideRouter(module, carouselConfigProvider.get());
    }

    public static ProvideRouterFactory create(
            ComponentComposeModule module,
            Provider<LayoutConfiguration> carouselConfigProvider) {
        return new ProvideRouterFactory(module, carouselConfigProvider);
    }

    /**
     * Throws NullPointerException when provideCarouselFactory returns null.
     */
    public static SectionRenderer provideRouter(ComponentComposeModule instance, LayoutConfiguration carouselConfig) {
        return Preconditions.checkNotNullFromProvides(instance.provideCarouselFactory(carouselConfig));
    }
}
