/*
 * Builds an ExtendedPlayerIntent from three strings through
 * ExtendedPlayerIntents.createLoadAction. Each get() resolves three String providers and passes
 * their values by position.
 */
package app.di.factory2;

import dagger.internal.Provider;

import app.extendedplayer.mvi.ExtendedPlayerIntent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ExtendedPlayerIntent that ResultFactory takes through its resultProvider.
 */
public final class ItemFactory implements Factory {
  public final ExtendedPlayerIntents module;

  /**
   * All three providers share the type Provider<String>, so the compiler cannot catch them being
   * passed in the wrong order. Only position ties each one to createLoadAction's first, second and
   * third parameter.
   */
  public final Provider<String> firstProvider;

  public final Provider<String> secondProvider;

  public final Provider<String> thirdProvider;

  public ItemFactory(ExtendedPlayerIntents module, Provider<String> firstProvider,
      Provider<String> secondProvider, Provider<String> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ItemFactory create(ExtendedPlayerIntents module, Provider<String> firstProvider,
      Provider<String> secondProvider, Provider<String> thirdProvider) {
    return new ItemFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  public static ExtendedPlayerIntent provideItem(ExtendedPlayerIntents instance, String first, String second,
      String third) {
    // A null string is forwarded without a check. Only a null result from createLoadAction is
    // turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createLoadAction(first, second, third));
  }

  @Override
  public ExtendedPlayerIntent get() {
    return provideItem(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
