/*
 * Builds a SettingsPresenter through SettingsAppModule.createSettingsPresenter from thirteen
 * dependencies. Each dependency arrives as a provider. On every call get() resolves all thirteen,
 * left to right, in the order the module method takes them, and passes them to the static
 * providePresenter, which can also be called directly with resolved values. Field names do not
 * follow their types, so go by the generic type of each provider.
 */
package app.di.factories;

import androidx.savedstate.SavedStateRegistry;

import app.adapter.PinwheelAdapter;
import app.common.ContentLoader;
import helpers.StringHelper;
import app.config3.SettingsItemMapper;

import app.events4.LifecycleEventSource;

import app.holder.ActivityHolder;
import app.prefs.PreferenceStore;
import app.presenter.SettingsPresenter;
import app.scope.ScreenScope;
import app.service.ServiceSourceProvider;
import app.teams.TeamAssemblyEvent;

import app.toolbar.ToolbarBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function2;

public final class ScreenPresenterFactory implements Factory {
    /**
     * Its createSettingsPresenter does the actual construction; this factory only resolves the
     * inputs and forwards them.
     */
    public final SettingsAppModule module;
    public final Provider<SavedStateRegistry> registryProvider;
    /**
     * Holds the StringHelper, the first argument of createSettingsPresenter.
     */
    public final Provider<StringHelper> stateProvider;
    /**
     * Holds app.adapter.PinwheelAdapter, not the pinwheel.PinwheelAdapter that EventHubFactory
     * supplies; the import decides which type is meant.
     */
    public final Provider<PinwheelAdapter> busProvider;
    public final Provider<ToolbarBase> cacheProvider;
    public final Provider<LifecycleEventSource> clockProvider;
    public final Provider<SettingsItemMapper> fetcherProvider;
    /**
     * Raw Function2, so a provider of any two-argument function compiles here; it goes last in the
     * call to the module.
     */
    public final Provider<Function2> factoryProvider;
    public final Provider<ActivityHolder> holderProvider;
    public final Provider<ServiceSourceProvider> loaderProvider;
    /**
     * Supplies app.prefs.PreferenceStore, a different type from the common.PreferenceStore used by
     * ScreenRepositoryFactory.
     */
    public final Provider<PreferenceStore> pagerProvider;
    /**
     * Supplies the TeamAssemblyEvent, the eighth argument to the module.
     */
    public final Provider<TeamAssemblyEvent> scopeProvider;
    public final Provider<ScreenScope> settingsProvider;
    public final Provider<ContentLoader> storeProvider;

    /**
     * Positions run StringHelper, ActivityHolder, PinwheelAdapter, SettingsItemMapper,
     * ServiceSourceProvider, ContentLoader, PreferenceStore, TeamAssemblyEvent, ToolbarBase,
     * LifecycleEventSource, SavedStateRegistry, ScreenScope, Function2. providePresenter and
     * createSettingsPresenter use the same order, so nothing is reordered anywhere in this class.
     */
    public ScreenPresenterFactory(SettingsAppModule settingsAppModule, Provider<StringHelper> provider, Provider<ActivityHolder> provider2, Provider<PinwheelAdapter> provider3, Provider<SettingsItemMapper> provider4, Provider<ServiceSourceProvider> provider5, Provider<ContentLoader> provider6, Provider<PreferenceStore> provider7, Provider<TeamAssemblyEvent> provider8, Provider<ToolbarBase> provider9, Provider<LifecycleEventSource> provider10, Provider<SavedStateRegistry> provider11, Provider<ScreenScope> provider12, Provider<Function2> provider13) {
        this.module = settingsAppModule;
        this.stateProvider = provider;
        this.holderProvider = provider2;
        this.busProvider = provider3;
        this.fetcherProvider = provider4;
        this.loaderProvider = provider5;
        this.storeProvider = provider6;
        this.pagerProvider = provider7;
        this.scopeProvider = provider8;
        this.cacheProvider = provider9;
        this.clockProvider = provider10;
        this.registryProvider = provider11;
        this.settingsProvider = provider12;
        this.factoryProvider = provider13;
    }

    public static ScreenPresenterFactory create(SettingsAppModule settingsAppModule, Provider<StringHelper> provider, Provider<ActivityHolder> provider2, Provider<PinwheelAdapter> provider3, Provider<SettingsItemMapper> provider4, Provider<ServiceSourceProvider> provider5, Provider<ContentLoader> provider6, Provider<PreferenceStore> provider7, Provider<TeamAssemblyEvent> provider8, Provider<ToolbarBase> provider9, Provider<LifecycleEventSource> provider10, Provider<SavedStateRegistry> provider11, Provider<ScreenScope> provider12, Provider<Function2> provider13) {
        return new ScreenPresenterFactory(settingsAppModule, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13);
    }

    /**
     * This static form takes values that are already resolved. The module's result goes through
     * checkNotNullFromProvides and is cast to SettingsPresenter.
     */
    public static SettingsPresenter providePresenter(SettingsAppModule settingsAppModule, StringHelper stringHelper, ActivityHolder activityHolder, PinwheelAdapter pinwheelAdapter, SettingsItemMapper settingsItemMapper, ServiceSourceProvider serviceSourceProvider, ContentLoader contentLoader, PreferenceStore preferenceStore, TeamAssemblyEvent teamAssemblyEvent, ToolbarBase toolbarBase, LifecycleEventSource lifecycleEventSource, SavedStateRegistry savedStateRegistry, ScreenScope screenScope, Function2 function2) {
        return (SettingsPresenter) Preconditions.checkNotNullFromProvides(settingsAppModule.createSettingsPresenter(stringHelper, activityHolder, pinwheelAdapter, settingsItemMapper, serviceSourceProvider, contentLoader, preferenceStore, teamAssemblyEvent, toolbarBase, lifecycleEventSource, savedStateRegistry, screenScope, function2));
    }

    @Override
    public SettingsPresenter get() {
        // Every provider is asked again on each call, so whether a dependency is shared or built
        // anew depends on its provider, not on this factory.
        return providePresenter(this.module, this.stateProvider.get(), this.holderProvider.get(), this.busProvider.get(), this.fetcherProvider.get(), this.loaderProvider.get(), this.storeProvider.get(), this.pagerProvider.get(), this.scopeProvider.get(), this.cacheProvider.get(), this.clockProvider.get(), this.registryProvider.get(), this.settingsProvider.get(), this.factoryProvider.get());
    }
}
