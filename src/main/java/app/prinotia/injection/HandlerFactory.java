/*
 * Supplies a ThemeConfiguration produced by PrinoTiaModule.applyPrismPalette from a
 * ThemeConfiguration and a PrismColorPalette, both taken from providers on each get(), with a null
 * result rejected as a NullPointerException.
 */
package app.prinotia.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import theme.PrismColorPalette;

import app.theme2.ThemeConfiguration;

public final class HandlerFactory implements Factory {
    /**
     * Supplies the PrismColorPalette, from the second constructor argument.
     */
    public final Provider optionsProvider;
    public final PrinoTiaModule module;
    /**
     * Supplies the input ThemeConfiguration, from the first constructor argument; input and output
     * share a type, so the cast cannot catch a provider wired to the wrong ThemeConfiguration.
     */
    public final Provider sourceProvider;

    public HandlerFactory(PrinoTiaModule prinoTiaModule, Provider provider, Provider provider2) {
        this.module = prinoTiaModule;
        this.sourceProvider = provider;
        this.optionsProvider = provider2;
    }

    public static HandlerFactory create(PrinoTiaModule prinoTiaModule, Provider provider, Provider provider2) {
        return new HandlerFactory(prinoTiaModule, provider, provider2);
    }

    public static ThemeConfiguration provideHandler(PrinoTiaModule prinoTiaModule, ThemeConfiguration themeConfiguration, PrismColorPalette prismColorPalette) {
        return (ThemeConfiguration) Preconditions.checkNotNullFromProvides(prinoTiaModule.applyPrismPalette(themeConfiguration, prismColorPalette));
    }

    @Override
    public ThemeConfiguration get() {
        return provideHandler(this.module, (ThemeConfiguration) this.sourceProvider.get(), (PrismColorPalette) this.optionsProvider.get());
    }
}
