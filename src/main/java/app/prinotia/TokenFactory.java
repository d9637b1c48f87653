/*
 * Dagger factory for InterestBasedRecommendationsPersonalizationRepository that passes an
 * AppComponent2 to ServiceModule.provideServiceConfig.
 */
package app.prinotia;

import app.di.AppComponent2;

import app.personalization.InterestBasedRecommendationsPersonalizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TokenFactory implements Factory<InterestBasedRecommendationsPersonalizationRepository> {
  public final ServiceModule store;

  public final Provider<AppComponent2> keyProvider;

  public TokenFactory(ServiceModule store, Provider<AppComponent2> keyProvider) {
    this.store = store;
    this.keyProvider = keyProvider;
  }

  @Override
  public InterestBasedRecommendationsPersonalizationRepository get() {
    // keyProvider is read anew on each call, and provide throws NullPointerException if the module
    // returns null.
    return provide(store, keyProvider.get());
  }

  public static TokenFactory create(ServiceModule store,
      Provider<AppComponent2> keyProvider) {
    return new TokenFactory(store, keyProvider);
  }

  public static InterestBasedRecommendationsPersonalizationRepository provide(
      ServiceModule instance, AppComponent2 key) {
    return Preconditions.checkNotNullFromProvides(instance.provideServiceConfig(key));
  }
}
