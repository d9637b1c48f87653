/*
 * Supplies MarketingPrivacy through the module. get() resolves the Application, the consent
 * configuration and the NetworkComponent, but passes the fourth provider itself rather than its
 * value, so the module can resolve it later or not at all. provideMarketingPrivacy forwards all
 * four and throws NullPointerException if the module returns null.
 */
package app.di2;

import android.app.Application;

import com.evtetec.libmarketingprivacy.MarketingPrivacy;

import di.network.NetworkComponent;

import app.consent.OneTrustConfiguration;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds MarketingPrivacy through OneTrustModule.provideMarketingPrivacy from the Application, a
 * OneTrustConfiguration, a NetworkComponent and an account provider.
 */
public final class MarketingPrivacyFactory implements Factory<MarketingPrivacy> {
  private final OneTrustModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<OneTrustConfiguration> consentProvider;

  /**
   * Supplies the NetworkComponent, which the module receives as clock.
   */
  private final Provider<NetworkComponent> clockProvider;

  /**
   * A raw provider with no declared element type. This class never calls get() on it; it only
   * passes it on as the module's accountProvider parameter.
   */
  private final Provider providerProvider;

  public MarketingPrivacyFactory(OneTrustModule module,
      Provider<Application> applicationProvider, Provider<OneTrustConfiguration> consentProvider,
      Provider<NetworkComponent> clockProvider,
      Provider providerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.consentProvider = consentProvider;
    this.clockProvider = clockProvider;
    this.providerProvider = providerProvider;
  }

  @Override
  public MarketingPrivacy get() {
    // Calling get() here does not create the account value, because providerProvider is passed
    // over unresolved.
    return provideMarketingPrivacy(module, applicationProvider.get(), consentProvider.get(), clockProvider.get(), providerProvider);
  }

  public static MarketingPrivacyFactory create(OneTrustModule module,
      Provider<Application> applicationProvider, Provider<OneTrustConfiguration> consentProvider,
      Provider<NetworkComponent> clockProvider,
      Provider providerProvider) {
    return new MarketingPrivacyFactory(module, applicationProvider, consentProvider, clockProvider, providerProvider);
  }

  public static MarketingPrivacy provideMarketingPrivacy(OneTrustModule instance,
      Application context, OneTrustConfiguration consentProvider, NetworkComponent clock,
      javax.inject.Provider accountProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideMarketingPrivacy(context, consentProvider, clock, accountProvider));
  }
}
