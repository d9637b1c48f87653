/*
 * Supplies PrinoTiaViewDependencies through PrinoTiaModule.createViewDependencies, fed with ten
 * values: the toolbar fragment, service subcomponent, personalization messaging, an application
 * theme, the scaffold renderer, a composable slot, an action sink, a theme configuration, a custom
 * theme and a content configuration. get() asks every provider in constructor order, casts each
 * value and passes them with the module to provideScopedSession, which performs the module call
 * and throws a NullPointerException on a null result. The constructor only stores references, so
 * the provider order is fixed by the assignments and is first checked by the casts in get().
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

import cards.lists.ScaffoldRenderer;

import messaging.PersonalizationMessaging;

import prism.PrismContentConfiguration;

import app.theme.ApplicationTheme;
import theme.CustomTheme;

import app.theme2.ThemeConfiguration;

/**
 * View dependencies for PrinoTiaModule. It takes a PrismContentConfiguration where
 * SessionControllerFactory takes a scroll-state provider and a palette.
 */
public final class ScopedSessionFactory implements Factory {
    public final Provider applicationThemeProvider;
    /**
     * Seventh value, cast to ComponentActionSink.
     */
    public final Provider componentActionSinkProvider;
    public final Provider composableSlotProvider;
    public final Provider customThemeProvider;
    public final Provider personalizationMessagingProvider;
    /**
     * Read last in get(), so it is asked only if all nine earlier providers succeed.
     */
    public final Provider prismContentConfigurationProvider;
    /**
     * Its createViewDependencies builds the result; the same module serves each call.
     */
    public final PrinoTiaModule module;
    public final Provider scaffoldRendererProvider;
    public final Provider serviceSubcomponentProvider;
    /**
     * Eighth value, passed between the action sink and the CustomTheme.
     */
    public final Provider themeConfigurationProvider;
    public final Provider toolbarFragmentProvider;

    /**
     * Position n fills the field that get() casts to parameter n of createViewDependencies,
     * starting with the PrinoTiaToolbarFragment and ending with the PrismContentConfiguration.
     */
    public ScopedSessionFactory(PrinoTiaModule prinoTiaModule, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10) {
        this.module = prinoTiaModule;
        this.toolbarFragmentProvider = provider;
        this.serviceSubcomponentProvider = provider2;
        this.personalizationMessagingProvider = provider3;
        this.applicationThemeProvider = provider4;
        this.scaffoldRendererProvider = provider5;
        this.composableSlotProvider = provider6;
        this.componentActionSinkProvider = provider7;
        this.themeConfigurationProvider = provider8;
        this.customThemeProvider = provider9;
        this.prismContentConfigurationProvider = provider10;
    }

    /**
     * Forwards the ten providers unchanged; none is checked for null until get() calls it.
     */
    public static ScopedSessionFactory create(PrinoTiaModule prinoTiaModule, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10) {
        return new ScopedSessionFactory(prinoTiaModule, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * Usable without providers when all ten values are at hand; exceptions from the module are not
     * caught.
     */
    public static PrinoTiaViewDependencies provideScopedSession(PrinoTiaModule prinoTiaModule, PrinoTiaToolbarFragment prinoTiaToolbarFragment, ServiceSubcomponent serviceSubcomponent, PersonalizationMessaging personalizationMessaging, ApplicationTheme applicationTheme, ScaffoldRenderer scaffoldRenderer, ComposableSlot composableSlot, ComponentActionSink componentActionSink, ThemeConfiguration themeConfiguration, CustomTheme customTheme, PrismContentConfiguration prismContentConfiguration) {
        return (PrinoTiaViewDependencies) Preconditions.checkNotNullFromProvides(prinoTiaModule.createViewDependencies(prinoTiaToolbarFragment, serviceSubcomponent, personalizationMessaging, applicationTheme, scaffoldRenderer, composableSlot, componentActionSink, themeConfiguration, customTheme, prismContentConfiguration));
    }

    /**
     * Arguments are evaluated left to right, so a throwing provider or a failed cast stops every
     * later provider from being asked.
     */
    @Override
    public PrinoTiaViewDependencies get() {
        return provideScopedSession(this.module, (PrinoTiaToolbarFragment) this.toolbarFragmentProvider.get(), (ServiceSubcomponent) this.serviceSubcomponentProvider.get(), (PersonalizationMessaging) this.personalizationMessagingProvider.get(), (ApplicationTheme) this.applicationThemeProvider.get(), (ScaffoldRenderer) this.scaffoldRendererProvider.get(), (ComposableSlot) this.composableSlotProvider.get(), (ComponentActionSink) this.componentActionSinkProvider.get(), (ThemeConfiguration) this.themeConfigurationProvider.get(), (CustomTheme) this.customThemeProvider.get(), (PrismContentConfiguration) this.prismContentConfigurationProvider.get());
    }
}
