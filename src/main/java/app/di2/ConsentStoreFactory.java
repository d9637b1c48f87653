/*
 * Supplies the consent configuration object to the graph. get() resolves the OneIdRepository and
 * then the StringHelper, and hands them to the static provideConsentStore, which delegates to the
 * module and throws NullPointerException on a null result. The static method can also be called
 * directly with values that are already built.
 */
package app.di2;

import app.consent.OneTrustConfiguration;

import dagger.internal.Provider;

import app.oneid.OneIdRepository;

import helpers.StringHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the OneTrustConfiguration through OneTrustModule.provideOneTrustConfiguration from a OneIdRepository
 * and a StringHelper.
 */
public final class ConsentStoreFactory implements Factory<OneTrustConfiguration> {
  private final OneTrustModule module;

  /**
   * Source of the OneIdRepository, passed as the module's first argument.
   */
  private final Provider<OneIdRepository> consentSourceProvider;

  /**
   * Source of the StringHelper, passed as the module's second argument.
   */
  private final Provider<StringHelper> stringHelperProvider;

  public ConsentStoreFactory(OneTrustModule module, Provider<OneIdRepository> consentSourceProvider,
      Provider<StringHelper> stringHelperProvider) {
    this.module = module;
    this.consentSourceProvider = consentSourceProvider;
    this.stringHelperProvider = stringHelperProvider;
  }

  @Override
  public OneTrustConfiguration get() {
    return provideConsentStore(module, consentSourceProvider.get(), stringHelperProvider.get());
  }

  public static ConsentStoreFactory create(OneTrustModule module,
      Provider<OneIdRepository> consentSourceProvider, Provider<StringHelper> stringHelperProvider) {
    return new ConsentStoreFactory(module, consentSourceProvider, stringHelperProvider);
  }

  public static OneTrustConfiguration provideConsentStore(OneTrustModule instance, OneIdRepository consentSource,
      StringHelper stringHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideOneTrustConfiguration(consentSource, stringHelper));
  }
}
