/*
 * Supplies the SettingsStateMachine that SettingsViewModelModule.createSettingsViewModel builds.
 * Four dependencies are resolved in get(): the SettingsFragment, the
 * SettingsPageFragmentViewState, the Function2 and the AppConfig. The three raw providers are
 * handed on unresolved, so the module decides when, or whether, to call them.
 */
package app.di.factories;

import app.analytics3.AppConfig;
import app.resources.SettingsFragment;
import app.settings2.SettingsPageFragmentViewState;
import app.settings2.SettingsStateMachine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function2;

public final class ViewModelFactory implements Factory {
    public final Provider<AppConfig> effectProvider;
    /**
     * A raw Provider with no element type; only its position, second after the fragment,
     * identifies it, so keep it in that slot.
     */
    public final Provider handlerProvider;
    public final SettingsViewModelModule module;
    public final Provider loggerProvider;
    public final Provider<SettingsPageFragmentViewState> navigatorProvider;
    public final Provider<Function2> reducerProvider;
    public final Provider<SettingsFragment> stateProvider;
    /**
     * Also a raw Provider: this one is passed third and loggerProvider fifth. Swapping them still
     * compiles.
     */
    public final Provider dispatcherProvider;

    public ViewModelFactory(SettingsViewModelModule settingsViewModelModule, Provider<SettingsFragment> provider, Provider provider2, Provider provider3, Provider<SettingsPageFragmentViewState> provider4, Provider provider5, Provider<Function2> provider6, Provider<AppConfig> provider7) {
        this.module = settingsViewModelModule;
        this.stateProvider = provider;
        this.handlerProvider = provider2;
        this.dispatcherProvider = provider3;
        this.navigatorProvider = provider4;
        this.loggerProvider = provider5;
        this.reducerProvider = provider6;
        this.effectProvider = provider7;
    }

    public static ViewModelFactory create(SettingsViewModelModule settingsViewModelModule, Provider<SettingsFragment> provider, Provider provider2, Provider provider3, Provider<SettingsPageFragmentViewState> provider4, Provider provider5, Provider<Function2> provider6, Provider<AppConfig> provider7) {
        return new ViewModelFactory(settingsViewModelModule, provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * The three raw values are typed javax.inject.Provider here. get() passes the
     * dagger.internal.Provider fields straight in, so those fields must stay assignable to that
     * type.
     */
    public static SettingsStateMachine provideViewModel(SettingsViewModelModule settingsViewModelModule, SettingsFragment screenState, javax.inject.Provider provider, javax.inject.Provider provider2, SettingsPageFragmentViewState settingsPageViewState, javax.inject.Provider provider3, Function2 function2, AppConfig appConfig) {
        return (SettingsStateMachine) Preconditions.checkNotNullFromProvides(settingsViewModelModule.createSettingsViewModel(screenState, provider, provider2, settingsPageViewState, provider3, function2, appConfig));
    }

    /**
     * The fragment, view state, function and config are resolved in argument order before the
     * module runs, so a provider that throws stops the call there.
     */
    @Override
    public SettingsStateMachine get() {
        // The handler, dispatcher and logger providers are handed over unresolved
        return provideViewModel(this.module, this.stateProvider.get(), this.handlerProvider, this.dispatcherProvider, this.navigatorProvider.get(), this.loggerProvider, this.reducerProvider.get(), this.effectProvider.get());
    }
}
