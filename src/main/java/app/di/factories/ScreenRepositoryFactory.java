/*
 * Supplies the SettingsActor that SettingsViewModelModule.createSettingsResult builds. The
 * constructor, create and provideRepository share one parameter order. createSettingsResult takes
 * the same values in a different order, so provideRepository is the single place where they are
 * rearranged. get() resolves every provider on each call and passes the values in the
 * constructor's order. A null actor from the module is rejected by checkNotNullFromProvides with a
 * NullPointerException.
 */
package app.di.factories;

import app.oneid.OneIdRepository;
import app.config3.AdsTestSettings;
import app.config3.AutoPlaySettings;
import app.config3.CastSettings;
import app.config3.ComposeFeatures;
import app.config3.DebugEnvironmentSettings;
import app.config3.DevelopmentFeatures;
import app.config3.DownloadSettingsRepository;
import app.config3.ExpressiveComponentsFeatures;
import app.config3.NotificationSettings;
import app.config3.OneIdTestUrlSettings;
import app.config3.SearchIndexCache;
import app.config3.SettingsItemMapper;
import courier.Courier;
import common.PreferenceStore;
import app.resources.SettingsService;
import settings.SettingsConfiguration;
import app.settings2.SettingsActor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.token.TokenRepository;

/**
 * Builds the SettingsActor from nineteen dependencies plus the module. Field names do not follow
 * their types, so go by type: storeProvider holds SettingsItemMapper, authProvider
 * DownloadSettingsRepository, eventsProvider AdsTestSettings, dataSourceProvider SearchIndexCache,
 * syncProvider DebugEnvironmentSettings, cacheProvider ComposeFeatures, dbProvider CastSettings,
 * repoProvider AutoPlaySettings, prefsProvider ExpressiveComponentsFeatures, sessionProvider
 * DevelopmentFeatures, routerProvider NotificationSettings, clockProvider PreferenceStore,
 * loggerProvider TokenRepository, fetcherProvider OneIdRepository, and appStoreProvider
 * OneIdTestUrlSettings.
 */
public final class ScreenRepositoryFactory implements Factory {
    /**
     * Supplies the SettingsService, which goes first both in the constructor and in
     * createSettingsResult.
     */
    public final Provider<SettingsService> configProvider;
    /**
     * Supplies the SettingsConfiguration, which the module receives as scopeOwner; it is sixteenth
     * in both orders.
     */
    public final Provider<SettingsConfiguration> scopeProvider;
    public final Provider<OneIdTestUrlSettings> appStoreProvider;
    public final Provider<AutoPlaySettings> repoProvider;
    public final Provider<AdsTestSettings> eventsProvider;
    public final Provider<DownloadSettingsRepository> authProvider;
    public final Provider<SearchIndexCache> dataSourceProvider;
    public final Provider<DebugEnvironmentSettings> syncProvider;
    public final Provider<NotificationSettings> routerProvider;
    public final Provider<ComposeFeatures> cacheProvider;
    public final Provider<TokenRepository> loggerProvider;
    /**
     * Holds common.PreferenceStore here, not the app.prefs.PreferenceStore used by
     * ScreenPresenterFactory.
     */
    public final Provider<PreferenceStore> clockProvider;
    public final Provider<SettingsItemMapper> storeProvider;
    public final Provider<CastSettings> dbProvider;
    public final Provider<ExpressiveComponentsFeatures> prefsProvider;
    public final Provider<DevelopmentFeatures> sessionProvider;
    /**
     * Supplies the Courier, the last argument in both orders.
     */
    public final Provider<Courier> processorProvider;
    /**
     * The module is held directly rather than through a provider, so the same instance serves
     * every get().
     */
    public final SettingsViewModelModule module;
    /**
     * The String goes eighteenth in both orders, just before the Courier.
     */
    public final Provider<String> tagProvider;
    public final Provider<OneIdRepository> fetcherProvider;

    /**
     * Parameter order is the factory's own, not the field order; provideRepository hands the values
     * to createSettingsResult in the order that it takes. Every type but String is distinct, so a
     * misplaced provider fails to compile. Only the String slot, tagProvider, accepts any string
     * without complaint.
     */
    public ScreenRepositoryFactory(SettingsViewModelModule settingsViewModelModule, Provider<SettingsService> provider, Provider<SettingsItemMapper> provider2, Provider<DownloadSettingsRepository> provider3, Provider<AdsTestSettings> provider4, Provider<SearchIndexCache> provider5, Provider<DebugEnvironmentSettings> provider6, Provider<ComposeFeatures> provider7, Provider<CastSettings> provider8, Provider<AutoPlaySettings> provider9, Provider<ExpressiveComponentsFeatures> provider10, Provider<DevelopmentFeatures> provider11, Provider<NotificationSettings> provider12, Provider<PreferenceStore> provider13, Provider<TokenRepository> provider14, Provider<OneIdRepository> provider15, Provider<SettingsConfiguration> provider16, Provider<OneIdTestUrlSettings> provider17, Provider<String> provider18, Provider<Courier> provider19) {
        // Providers are only stored here, and nothing is resolved until get(), so building the
        // factory constructs no settings object.
        this.module = settingsViewModelModule;
        this.configProvider = provider;
        this.storeProvider = provider2;
        this.authProvider = provider3;
        this.eventsProvider = provider4;
        this.dataSourceProvider = provider5;
        this.syncProvider = provider6;
        this.cacheProvider = provider7;
        this.dbProvider = provider8;
        this.repoProvider = provider9;
        this.prefsProvider = provider10;
        this.sessionProvider = provider11;
        this.routerProvider = provider12;
        this.clockProvider = provider13;
        this.loggerProvider = provider14;
        this.fetcherProvider = provider15;
        this.scopeProvider = provider16;
        this.appStoreProvider = provider17;
        this.tagProvider = provider18;
        this.processorProvider = provider19;
    }

    public static ScreenRepositoryFactory create(SettingsViewModelModule settingsViewModelModule, Provider<SettingsService> provider, Provider<SettingsItemMapper> provider2, Provider<DownloadSettingsRepository> provider3, Provider<AdsTestSettings> provider4, Provider<SearchIndexCache> provider5, Provider<DebugEnvironmentSettings> provider6, Provider<ComposeFeatures> provider7, Provider<CastSettings> provider8, Provider<AutoPlaySettings> provider9, Provider<ExpressiveComponentsFeatures> provider10, Provider<DevelopmentFeatures> provider11, Provider<NotificationSettings> provider12, Provider<PreferenceStore> provider13, Provider<TokenRepository> provider14, Provider<OneIdRepository> provider15, Provider<SettingsConfiguration> provider16, Provider<OneIdTestUrlSettings> provider17, Provider<String> provider18, Provider<Courier> provider19) {
        return new ScreenRepositoryFactory(settingsViewModelModule, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19);
    }

    /**
     * Worked example of the rearrangement: autoPlaySettings is ninth here but third to
     * createSettingsResult. castSettings moves from eighth to fourth, downloadSettingsRepository
     * from third to ninth, and preferenceStore from thirteenth to fifteenth, while oneIdRepository
     * goes from fifteenth to thirteenth. SettingsService, SettingsItemMapper,
     * NotificationSettings, the TokenRepository named teamAssemblyEvent and the last four keep
     * their places.
     */
    public static SettingsActor provideRepository(SettingsViewModelModule settingsViewModelModule, SettingsService screenConfig, SettingsItemMapper settingsItemMapper, DownloadSettingsRepository downloadSettingsRepository, AdsTestSettings adsTestSettings, SearchIndexCache searchIndexCache, DebugEnvironmentSettings debugEnvironmentSettings, ComposeFeatures composeFeatures, CastSettings castSettings, AutoPlaySettings autoPlaySettings, ExpressiveComponentsFeatures expressiveComponentsFeatures, DevelopmentFeatures developmentFeatures, NotificationSettings notificationSettings, PreferenceStore preferenceStore, TokenRepository teamAssemblyEvent, OneIdRepository oneIdRepository, SettingsConfiguration scopeOwner, OneIdTestUrlSettings oneIdTestUrlSettings, String str, Courier courier) {
        // Reordering happens only in this call. If createSettingsResult's signature changes, this
        // argument list is what to adjust, and the constructor, create and get keep their own
        // order.
        return (SettingsActor) Preconditions.checkNotNullFromProvides(settingsViewModelModule.createSettingsResult(screenConfig, settingsItemMapper, autoPlaySettings, castSettings, composeFeatures, expressiveComponentsFeatures, developmentFeatures, adsTestSettings, downloadSettingsRepository, debugEnvironmentSettings, searchIndexCache, notificationSettings, oneIdRepository, teamAssemblyEvent, preferenceStore, scopeOwner, oneIdTestUrlSettings, str, courier));
    }

    @Override
    public SettingsActor get() {
        // Values are resolved left to right in constructor order, so a provider that throws stops
        // the call before later providers are touched and before the module runs.
        return provideRepository(this.module, this.configProvider.get(), this.storeProvider.get(), this.authProvider.get(), this.eventsProvider.get(), this.dataSourceProvider.get(), this.syncProvider.get(), this.cacheProvider.get(), this.dbProvider.get(), this.repoProvider.get(), this.prefsProvider.get(), this.sessionProvider.get(), this.routerProvider.get(), this.clockProvider.get(), this.loggerProvider.get(), this.fetcherProvider.get(), this.scopeProvider.get(), this.appStoreProvider.get(), this.tagProvider.get(), this.processorProvider.get());
    }
}
