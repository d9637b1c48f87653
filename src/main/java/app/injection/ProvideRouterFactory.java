package app.injection;

import dagger.internal.Provider;

import prism.LayoutConfiguration;

import cards.lists.SectionRenderer;

/**
 * Each get reads the LayoutConfiguration provider again before calling provideCarouselFactory.
 * Nothing is cached here.
 */
public final class ProvideRouterFactory implements na0.d {
    public final ComponentModule module;

    public final Provider<LayoutConfiguration> carouselConfigProvider;

    public ProvideRouterFactory(
            ComponentModule module,
            Provider<LayoutConfiguration> carouselConfigProvider) {
        this.module = module;
        this.carouselConfigProvider = carouselConfigProvider;
    }

    @Override
    public SectionRenderer get() {
        return provideRouter(module, carouselConfigProvider.get());
    }

    public static ProvideRouterFactory create(
            ComponentModule module,
            Provider<LayoutConfiguration> carouselConfigProvider) {
        return new ProvideRouterFactory(module, carouselConfigProvider);
    }

    /**
     * Static form that takes the configuration directly, without a provider.
     */
    public static SectionRenderer provideRouter(ComponentModule instance, LayoutConfiguration carouselConfig) {
        return na0.f.e(instance.provideCarouselFactory(carouselConfig));
    }
}
