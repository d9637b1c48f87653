package app.di2;

import consent.ConsentStore;

import dagger.internal.Provider;

import privacy.ConsentSource;

import helpers.StringHelper;

import na0.d;
import na0.f;

/**
 * Builds the ConsentStore through OneTrustModule.provideOneTrustConfiguration from a ConsentSource
 * and a StringHelper.
 */
public final class ConsentStoreFactory implements d<ConsentStore> {
  private final OneTrustModule module;

  private final Provider<ConsentSource> consentSourceProvider;

  private final Provider<StringHelper> stringHelperProvider;

  public ConsentStoreFactory(OneTrustModule module, Provider<ConsentSource> consentSourceProvider,
      Provider<StringHelper> stringHelperProvider) {
    this.module = module;
    this.consentSourceProvider = consentSourceProvider;
    this.stringHelperProvider = stringHelperProvider;
  }

  /**
   * consentSourceProvider is queried before stringHelperProvider on each call. If the first
   * throws, the second is skipped.
   */
  @Override
  public ConsentStore get() {
    return provideConsentStore(module, consentSourceProvider.get(), stringHelperProvider.get());
  }

  public static ConsentStoreFactory create(OneTrustModule module,
      Provider<ConsentSource> consentSourceProvider, Provider<StringHelper> stringHelperProvider) {
    return new ConsentStoreFactory(module, consentSourceProvider, stringHelperProvider);
  }

  public static ConsentStore provideConsentStore(OneTrustModule instance, ConsentSource consentSource,
      StringHelper stringHelper) {
    return f.e(instance.provideOneTrustConfiguration(consentSource, stringHelper));
  }
}
