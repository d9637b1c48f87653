/*
 * Dagger factory that produces a BookmarkPersonalizationRepository by passing an AppComponent2 to
 * ServiceModule.provideBookmarkRepository.
 */
package app.prinotia;

import app.di.AppComponent2;

import app.personalization.BookmarkPersonalizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AccountFactory implements Factory<BookmarkPersonalizationRepository> {
  public final ServiceModule store;

  public final Provider<AppComponent2> keyProvider;

  public AccountFactory(ServiceModule store, Provider<AppComponent2> keyProvider) {
    this.store = store;
    this.keyProvider = keyProvider;
  }

  @Override
  public BookmarkPersonalizationRepository get() {
    // keyProvider is queried on each get(), and the static provide throws NullPointerException if
    // the module returns null.
    return provide(store, keyProvider.get());
  }

  public static AccountFactory create(ServiceModule store,
      Provider<AppComponent2> keyProvider) {
    return new AccountFactory(store, keyProvider);
  }

  public static BookmarkPersonalizationRepository provide(ServiceModule instance,
      AppComponent2 key) {
    return Preconditions.checkNotNullFromProvides(instance.provideBookmarkRepository(key));
  }
}
