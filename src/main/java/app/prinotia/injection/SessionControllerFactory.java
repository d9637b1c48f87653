/*
 * Supplies PrinoTiaViewDependencies through ScrollablePrinoTiaModule.createViewDependencies from
 * eleven values. get() reads every provider in constructor order, casts each value and passes them
 * with the module to provideSessionController, which calls the module and throws a
 * NullPointerException if it returns null. The first nine values follow the same order as in
 * ScopedSessionFactory, from the toolbar fragment through the CustomTheme, and the scroll-state
 * provider and palette come after them. Each get() calls all providers again.
 */
package app.prinotia.injection;

import actions.ComponentActionSink;

import app.ui.common.ComposableSlot;

import prinotia.PrinoTiaToolbarFragment;
import prinotia.PrinoTiaViewDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.di.ServiceSubcomponent;

import cards.lists.DefaultLazyContainerScrollStateProvider;
import cards.lists.ScaffoldRenderer;

import messaging.PersonalizationMessaging;

import app.theme.ApplicationTheme;
import theme.CustomTheme;
import theme.PrismColorPalette;

import app.theme2.ThemeConfiguration;

/**
 * View dependencies for ScrollablePrinoTiaModule. Unlike ScopedSessionFactory, it also takes
 * a scroll-state provider and a PrismColorPalette and has no PrismContentConfiguration.
 */
public final class SessionControllerFactory implements Factory {
    public final Provider applicationThemeProvider;
    public final Provider componentActionSinkProvider;
    public final Provider composableSlotProvider;
    /**
     * Ninth value, the last one in the same position as in ScopedSessionFactory.
     */
    public final Provider customThemeProvider;
    public final Provider personalizationMessagingProvider;
    /**
     * Eleventh and last value; it is read only if all ten earlier providers succeed.
     */
    public final Provider prismColorPaletteProvider;
    /**
     * Its createViewDependencies builds the result; one module reference serves every call.
     */
    public final ScrollablePrinoTiaModule module;
    public final Provider scaffoldRendererProvider;
    /**
     * A Provider whose value is itself a DefaultLazyContainerScrollStateProvider, the tenth
     * argument.
     */
    public final Provider scrollStateProvider;
    public final Provider serviceSubcomponentProvider;
    /**
     * Eighth value, passed between the action sink and the CustomTheme.
     */
    public final Provider themeConfigurationProvider;
    /**
     * First constructor argument and the first provider asked in get().
     */
    public final Provider toolbarFragmentProvider;

    /**
     * Position n fills the field that get() casts to parameter n of createViewDependencies;
     * providers are untyped, so a wrong order compiles and fails only at those casts.
     */
    public SessionControllerFactory(ScrollablePrinoTiaModule scrollablePrinoTiaModule, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11) {
        this.module = scrollablePrinoTiaModule;
        this.toolbarFragmentProvider = provider;
        this.serviceSubcomponentProvider = provider2;
        this.personalizationMessagingProvider = provider3;
        this.applicationThemeProvider = provider4;
        this.scaffoldRendererProvider = provider5;
        this.composableSlotProvider = provider6;
        this.componentActionSinkProvider = provider7;
        this.themeConfigurationProvider = provider8;
        this.customThemeProvider = provider9;
        this.scrollStateProvider = provider10;
        this.prismColorPaletteProvider = provider11;
    }

    /**
     * Forwards the eleven providers unchanged; a null one surfaces as a NullPointerException only
     * when get() reaches it.
     */
    public static SessionControllerFactory create(ScrollablePrinoTiaModule scrollablePrinoTiaModule, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11) {
        return new SessionControllerFactory(scrollablePrinoTiaModule, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    /**
     * Static, so a caller holding all eleven values can skip the providers; exceptions from the
     * module are not caught.
     */
    public static PrinoTiaViewDependencies provideSessionController(ScrollablePrinoTiaModule scrollablePrinoTiaModule, PrinoTiaToolbarFragment prinoTiaToolbarFragment, ServiceSubcomponent serviceSubcomponent, PersonalizationMessaging personalizationMessaging, ApplicationTheme applicationTheme, ScaffoldRenderer scaffoldRenderer, ComposableSlot composableSlot, ComponentActionSink componentActionSink, ThemeConfiguration themeConfiguration, CustomTheme customTheme, DefaultLazyContainerScrollStateProvider defaultLazyContainerScrollStateProvider, PrismColorPalette prismColorPalette) {
        return (PrinoTiaViewDependencies) Preconditions.checkNotNullFromProvides(scrollablePrinoTiaModule.createViewDependencies(prinoTiaToolbarFragment, serviceSubcomponent, personalizationMessaging, applicationTheme, scaffoldRenderer, composableSlot, componentActionSink, themeConfiguration, customTheme, defaultLazyContainerScrollStateProvider, prismColorPalette));
    }

    /**
     * Arguments are evaluated left to right, so a throwing provider or a failed cast stops every
     * later provider from being asked.
     */
    @Override
    public PrinoTiaViewDependencies get() {
        return provideSessionController(this.module, (PrinoTiaToolbarFragment) this.toolbarFragmentProvider.get(), (ServiceSubcomponent) this.serviceSubcomponentProvider.get(), (PersonalizationMessaging) this.personalizationMessagingProvider.get(), (ApplicationTheme) this.applicationThemeProvider.get(), (ScaffoldRenderer) this.scaffoldRendererProvider.get(), (ComposableSlot) this.composableSlotProvider.get(), (ComponentActionSink) this.componentActionSinkProvider.get(), (ThemeConfiguration) this.themeConfigurationProvider.get(), (CustomTheme) this.customThemeProvider.get(), (DefaultLazyContainerScrollStateProvider) this.scrollStateProvider.get(), (PrismColorPalette) this.prismColorPaletteProvider.get());
    }
}
