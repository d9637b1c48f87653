/*
 * Supplies a MigratingBookmarkRepository. get() resolves the Application, the legacy repository,
 * the current repository and the Courier, then hands them to
 * BookmarkModule.provideBookmarkRepository through the static method, which throws
 * NullPointerException on a null result.
 */
package app.di2;

import android.app.Application;
import fb.MigratingBookmarkRepository;
import fb.LegacyBookmarkRepository;
import app.bookmarks.BookmarkRepository;
import courier.Courier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * MigratingBookmarkRepository combining the Application, the legacy and current bookmark repositories, and a
 * Courier. This class keeps nothing, so every get() resolves all four inputs again.
 */
public final class ImageLoaderFactory implements Factory<MigratingBookmarkRepository> {
  public final BookmarkModule module;

  public final Provider<Application> applicationProvider;

  /**
   * Passed to the module second, ahead of the current BookmarkRepository. The two have different
   * types, so they cannot be swapped by mistake.
   */
  public final Provider<LegacyBookmarkRepository> legacyBookmarkRepositoryProvider;

  public final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public final Provider<Courier> courierProvider;

  public ImageLoaderFactory(BookmarkModule module,
      Provider<Application> applicationProvider,
      Provider<LegacyBookmarkRepository> legacyBookmarkRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<Courier> courierProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.legacyBookmarkRepositoryProvider = legacyBookmarkRepositoryProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.courierProvider = courierProvider;
  }

  @Override
  public MigratingBookmarkRepository get() {
    // Arguments are evaluated left to right, so on every get() the four providers are called in
    // field order.
    return provideBookmarkRepository(module, applicationProvider.get(), legacyBookmarkRepositoryProvider.get(), bookmarkRepositoryProvider.get(), courierProvider.get());
  }

  /**
   * Stores the five references without checking them. A null provider or module surfaces only when
   * get() dereferences it.
   */
  public static ImageLoaderFactory create(BookmarkModule module,
      Provider<Application> applicationProvider,
      Provider<LegacyBookmarkRepository> legacyBookmarkRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<Courier> courierProvider) {
    return new ImageLoaderFactory(module, applicationProvider, legacyBookmarkRepositoryProvider, bookmarkRepositoryProvider, courierProvider);
  }

  /**
   * Static entry point for callers that already have all four inputs. The module decides how the
   * migrating repository uses the legacy and current stores.
   */
  public static MigratingBookmarkRepository provideBookmarkRepository(BookmarkModule instance,
      Application application, LegacyBookmarkRepository legacy, BookmarkRepository repository,
      Courier courier) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideBookmarkRepository(application, legacy, repository, courier));
  }
}
