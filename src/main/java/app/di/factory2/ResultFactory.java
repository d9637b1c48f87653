package app.di.factory2;

import dagger.internal.Provider;

import item.Item;

import na0.d;
import na0.f;

/**
 * Turns the Item from ItemFactory into the Item returned by passInitialIntent.
 */
public final class ResultFactory implements d {
  public final ExtendedPlayerIntents module;

  public final Provider<Item> resultProvider;

  public ResultFactory(ExtendedPlayerIntents module, Provider<Item> resultProvider) {
    this.module = module;
    this.resultProvider = resultProvider;
  }

  public static ResultFactory create(ExtendedPlayerIntents module,
      Provider<Item> resultProvider) {
    return new ResultFactory(module, resultProvider);
  }

  /**
   * The input and the output share the Item type. The result passes through f.e.
   */
  public static Item provideResult(ExtendedPlayerIntents instance, Item result) {
    return f.e(instance.passInitialIntent(result));
  }

  @Override
  public Item get() {
    // Resolves the Item provider on each call, so the ItemFactory chain runs again unless
    // something caches it.
    return provideResult(module, resultProvider.get());
  }
}
