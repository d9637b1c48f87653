/*
 * Supplies a ResultFactory by resolving three providers and handing their values to the module's
 * provideResultFactory. get pulls provider1, provider2 and provider3 in that order and casts them
 * to the session, the courier and the builder, so a provider wired to the wrong type fails with
 * ClassCastException. The static provideResult does the same work for callers that already hold
 * the three values.
 */
package app.di.factory2;

import app.di.AppSessionComponent;
import x0.PlayerResult;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import courier.Courier;
import a1.ResultFactory;

/**
 * Builds a result factory from the session, the courier and the result builder; all three
 * providers are resolved on every get.
 */
public final class ActivityResultFactory implements Factory {
  public final ExtendedPlayerViewModelModule module;

  public final Provider provider1;

  public final Provider provider2;

  public final Provider provider3;

  public ActivityResultFactory(ExtendedPlayerViewModelModule module, Provider provider1,
      Provider provider2, Provider provider3) {
    this.module = module;
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
  }

  @Override
  public ResultFactory get() {
    return provideResult(module, (AppSessionComponent) provider1.get(), (Courier) provider2.get(), (PlayerResult.ResultBuilder) provider3.get());
  }

  public static ActivityResultFactory create(ExtendedPlayerViewModelModule module,
      Provider provider1, Provider provider2, Provider provider3) {
    return new ActivityResultFactory(module, provider1, provider2, provider3);
  }

  public static ResultFactory provideResult(ExtendedPlayerViewModelModule module,
      AppSessionComponent session, Courier courier, PlayerResult.ResultBuilder builder) {
    // checkNotNullFromProvides throws NullPointerException if provideResultFactory returns null,
    // so get never yields null.
    return Preconditions.checkNotNullFromProvides(module.provideResultFactory(session, courier, builder));
  }
}
