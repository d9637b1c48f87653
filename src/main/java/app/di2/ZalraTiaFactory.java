/*
 * Supplies a CachedIdentifierRepository to the graph. get() resolves the ZalraTiaApi and then the
 * List, and provideZalraTia hands both to the module in that order. A null result becomes a
 * NullPointerException.
 */
package app.di2;

import com.evtetec.api.unison.entity.layout.ZalraTiaApi;

import dagger.internal.Provider;

import java.util.List;

import app.bootstrap2.CachedIdentifierRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a CachedIdentifierRepository from the ZalraTiaApi and a raw List through
 * EntityModule.createZalraTia.
 */
public final class ZalraTiaFactory implements Factory<CachedIdentifierRepository> {
  private final EntityModule module;

  private final Provider<ZalraTiaApi> layoutApiProvider;

  /**
   * Raw List provider. The compiler does not check its element type, and an empty list is passed
   * through unchanged.
   */
  private final Provider<List> listProvider;

  public ZalraTiaFactory(EntityModule module, Provider<ZalraTiaApi> layoutApiProvider,
      Provider<List> listProvider) {
    this.module = module;
    this.layoutApiProvider = layoutApiProvider;
    this.listProvider = listProvider;
  }

  @Override
  public CachedIdentifierRepository get() {
    // Each call resolves both providers again; this factory keeps no built instance.
    return provideZalraTia(module, layoutApiProvider.get(), listProvider.get());
  }

  public static ZalraTiaFactory create(EntityModule module,
      Provider<ZalraTiaApi> layoutApiProvider,
      Provider<List> listProvider) {
    return new ZalraTiaFactory(module, layoutApiProvider, listProvider);
  }

  public static CachedIdentifierRepository provideZalraTia(EntityModule instance,
      ZalraTiaApi layoutApi, List itemList) {
    return Preconditions.checkNotNullFromProvides(instance.createZalraTia(layoutApi, itemList));
  }
}
