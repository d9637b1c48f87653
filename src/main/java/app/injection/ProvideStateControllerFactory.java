/*
 * Builds a ComponentCatalog.Brand from nineteen dependencies. get resolves every provider and
 * passes the values, in declared order, to the module's provideCustomComponentCatalogStore.
 * Construction and create only store the providers, and each get resolves all nineteen again and
 * calls the module again, so nothing is cached here. Many field names differ from the parameter
 * names they feed in the static provideStateController, so position alone ties each provider to
 * its argument. Two Provider<Boolean> values are unboxed to boolean on the way in.
 */
package app.injection;

import injection.ComponentComposeModule;

import app.di.ActivityComponent;
import app.di.AppComponent;
import app.di.SessionComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import privacy.PrivacyConfiguration;

import io.reactivex.subjects.PublishSubject;

import actions.ComponentActionSink;

import app.ui.common.UriProvider;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import cards.lists.ListSectionRenderer;

import web.WebViewChromeClient;

import helpers.StringHelper;
import helpers.NotificationHelper;

import contentconfig.ContentConfiguration;

import style.TextStyleProvider;

import cardstyles.StackedCardStyleProvider;

import tokens.ColorTokens;

import components.ComponentCatalog;

public final class ProvideStateControllerFactory implements Factory {

  /**
   * Receives the provideCustomComponentCatalogStore call; the same module is used on every get.
   */
  public final ComponentComposeModule module;

  /**
   * Yields the ActivityComponent, the first argument after the module.
   */
  public final Provider<ActivityComponent> activityProvider;

  /**
   * Yields the ListSectionRenderer passed as listHolderRenderFactory.
   */
  public final Provider<ListSectionRenderer> layoutFactoryProvider;

  /**
   * Yields the PrivacyConfiguration passed as flagManagerService.
   */
  public final Provider<PrivacyConfiguration> flagManagerServiceProvider;

  /**
   * Yields the WebViewChromeClient passed as systemLogger.
   */
  public final Provider<WebViewChromeClient> loggerProvider;

  /**
   * Yields the StringHelper passed as localeUtil.
   */
  public final Provider<StringHelper> localeHelperProvider;

  /**
   * Yields the ComponentActionSink passed as viewModel.
   */
  public final Provider<ComponentActionSink> configProvider;

  /**
   * Yields the AppComponent passed as less.
   */
  public final Provider<AppComponent> storeProvider;

  /**
   * Yields the ContentConfiguration passed as linkIntentFactory.
   */
  public final Provider<ContentConfiguration> localStoreProvider;

  /**
   * Yields the SessionComponent passed as alternateIdMonitor.
   */
  public final Provider<SessionComponent> privacyUrlProvider;

  /**
   * Yields the TextStyleProvider passed as feedStore.
   */
  public final Provider<TextStyleProvider> optionalTransformerProvider;

  /**
   * Yields a raw PublishSubject passed as social.
   */
  public final Provider<PublishSubject> advertisingPublisherProvider;

  /**
   * Yields a raw Function1 passed as method.
   */
  public final Provider<Function1> faveMethodProvider;

  /**
   * Yields the NotificationHelper passed as notificationRenderer.
   */
  public final Provider<NotificationHelper> notificationRendererProvider;

  /**
   * Yields the UriProvider passed as useCase.
   */
  public final Provider<UriProvider> useCaseProvider;

  /**
   * Unboxed into the isVideoLandscapeCatalog boolean. It sits just before
   * isLandingExperimentProvider, and because both have the same type, swapping the two would still
   * compile.
   */
  public final Provider<Boolean> isVideoLandscapeCatalogProvider;

  /**
   * Unboxed into isLandingExperiment. A null from this provider or the one above throws
   * NullPointerException at the unboxing in get, before the module is reached.
   */
  public final Provider<Boolean> isLandingExperimentProvider;

  /**
   * Yields the StackedCardStyleProvider passed as brandcatalogoption.
   */
  public final Provider<StackedCardStyleProvider> brandcatalogoptionProvider;

  /**
   * Yields the ColorTokens passed as abcColorTokens.
   */
  public final Provider<ColorTokens> abcColorTokensProvider;

  /**
   * Yields a raw Function2 passed last, as action.
   */
  public final Provider<Function2> actionProvider;

  /**
   * Only stores references; no provider is read during construction.
   */
  public ProvideStateControllerFactory(
      ComponentComposeModule module,
      Provider<ActivityComponent> activityProvider,
      Provider<ListSectionRenderer> layoutFactoryProvider,
      Provider<PrivacyConfiguration> flagManagerServiceProvider,
      Provider<WebViewChromeClient> loggerProvider,
      Provider<StringHelper> localeHelperProvider,
      Provider<ComponentActionSink> configProvider,
      Provider<AppComponent> storeProvider,
      Provider<ContentConfiguration> localStoreProvider,
      Provider<SessionComponent> privacyUrlProvider,
      Provider<TextStyleProvider> optionalTransformerProvider,
      Provider<PublishSubject> advertisingPublisherProvider,
      Provider<Function1> faveMethodProvider,
      Provider<NotificationHelper> notificationRendererProvider,
      Provider<UriProvider> useCaseProvider,
      Provider<Boolean> isVideoLandscapeCatalogProvider,
      Provider<Boolean> isLandingExperimentProvider,
      Provider<StackedCardStyleProvider> brandcatalogoptionProvider,
      Provider<ColorTokens> abcColorTokensProvider,
      Provider<Function2> actionProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.layoutFactoryProvider = layoutFactoryProvider;
    this.flagManagerServiceProvider = flagManagerServiceProvider;

    this.loggerProvider = loggerProvider;
    this.localeHelperProvider = localeHelperProvider;

    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
    this.localStoreProvider = localStoreProvider;

    this.privacyUrlProvider = privacyUrlProvider;
    this.optionalTransformerProvider = optionalTransformerProvider;
    this.advertisingPublisherProvider = advertisingPublisherProvider;

    this.faveMethodProvider = faveMethodProvider;
    this.notificationRendererProvider = notificationRendererProvider;
    this.useCaseProvider = useCaseProvider;

    this.isVideoLandscapeCatalogProvider = isVideoLandscapeCatalogProvider;
    this.isLandingExperimentProvider = isLandingExperimentProvider;
    this.brandcatalogoptionProvider = brandcatalogoptionProvider;
    this.abcColorTokensProvider = abcColorTokensProvider;
    this.actionProvider = actionProvider;
  }

  @Override
  public ComponentCatalog.Brand get() {
    // Arguments are evaluated left to right, so the providers are resolved in field order, and the
    // two Boolean values are unboxed at this call.
    return provideStateController(
        module,
            activityProvider.get(),
            layoutFactoryProvider.get(),
            flagManagerServiceProvider.get(),
            loggerProvider.get(),
            localeHelperProvider.get(),
            configProvider.get(),
            storeProvider.get(),
            localStoreProvider.get(),
            privacyUrlProvider.get(),
            optionalTransformerProvider.get(),
            advertisingPublisherProvider.get(),
            faveMethodProvider.get(),
            notificationRendererProvider.get(),
            useCaseProvider.get(),
            isVideoLandscapeCatalogProvider.get(),
            isLandingExperimentProvider.get(),
            brandcatalogoptionProvider.get(),
            abcColorTokensProvider.get(),
            actionProvider.get());
  }

  /**
   * Takes the same twenty arguments in the same order as the constructor and passes them straight
   * through.
   */
  public static ProvideStateControllerFactory create(
      ComponentComposeModule module,
      Provider<ActivityComponent> activityProvider,
      Provider<ListSectionRenderer> layoutFactoryProvider,
      Provider<PrivacyConfiguration> flagManagerServiceProvider,
      Provider<WebViewChromeClient> loggerProvider,
      Provider<StringHelper> localeHelperProvider,
      Provider<ComponentActionSink> configProvider,
      Provider<AppComponent> storeProvider,
      Provider<ContentConfiguration> localStoreProvider,
      Provider<SessionComponent> privacyUrlProvider,
      Provider<TextStyleProvider> optionalTransformerProvider,
      Provider<PublishSubject> advertisingPublisherProvider,
      Provider<Function1> faveMethodProvider,
      Provider<NotificationHelper> notificationRendererProvider,
      Provider<UriProvider> useCaseProvider,
      Provider<Boolean> isVideoLandscapeCatalogProvider,
      Provider<Boolean> isLandingExperimentProvider,
      Provider<StackedCardStyleProvider> brandcatalogoptionProvider,
      Provider<ColorTokens> abcColorTokensProvider,
      Provider<Function2> actionProvider) {
    return new ProvideStateControllerFactory(
        module,
        activityProvider,
        layoutFactoryProvider,
        flagManagerServiceProvider,
        loggerProvider,
        localeHelperProvider,
        configProvider,
        storeProvider,
        localStoreProvider,
        privacyUrlProvider,
        optionalTransformerProvider,
        advertisingPublisherProvider,
        faveMethodProvider,
        notificationRendererProvider,
        useCaseProvider,
        isVideoLandscapeCatalogProvider,
        isLandingExperimentProvider,
        brandcatalogoptionProvider,
        abcColorTokensProvider,
        actionProvider);
  }

  /**
   * Static form for callers that already hold every value. The two flags are primitives here, so a
   * caller passes plain booleans rather than providers.
   */
  public static ComponentCatalog.Brand provideStateController(
      ComponentComposeModule instance,
      ActivityComponent activityComponent,
      ListSectionRenderer listHolderRenderFactory,
      PrivacyConfiguration flagManagerService,
      WebViewChromeClient systemLogger,
      StringHelper localeUtil,
      ComponentActionSink viewModel,
      AppComponent less,
      ContentConfiguration linkIntentFactory,
      SessionComponent alternateIdMonitor,
      TextStyleProvider feedStore,
      PublishSubject social,
      Function1 method,
      NotificationHelper notificationRenderer,
      UriProvider useCase,
      boolean isVideoLandscapeCatalog,
      boolean isLandingExperiment,
        StackedCardStyleProvider brandcatalogoption,
      ColorTokens abcColorTokens,
      Function2 action) {
    // The module builds the result, and its return value passes through checkNotNullFromProvides before reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(
        instance.provideCustomComponentCatalogStore(
            activityComponent,
            listHolderRenderFactory,
            flagManagerService,
            systemLogger,
            localeUtil,
            viewModel,
            less,
            linkIntentFactory,
            alternateIdMonitor,
            feedStore,
            social,
            method,
            notificationRenderer,
            useCase,
            isVideoLandscapeCatalog,
            isLandingExperiment,
            brandcatalogoption,
            abcColorTokens,
            action));
  }
}
