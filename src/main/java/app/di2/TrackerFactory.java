/*
 * Supplies a LegacyBookmarkRepository by passing the Application to
 * BookmarkModule.provideLegacyBookmarkRepository, and rejects a null result with
 * NullPointerException.
 */
package app.di2;

import android.app.Application;
import fb.LegacyBookmarkRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TrackerFactory implements Factory<LegacyBookmarkRepository> {
  public final BookmarkModule module;

  public final Provider<Application> applicationProvider;

  public TrackerFactory(BookmarkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LegacyBookmarkRepository get() {
    // On every call the Application is resolved and the module is asked again; this factory keeps
    // no instance.
    return provideLegacyBookmarkRepository(module, applicationProvider.get());
  }

  public static TrackerFactory create(BookmarkModule module,
      Provider<Application> applicationProvider) {
    return new TrackerFactory(module, applicationProvider);
  }

  /**
   * Produces the same type that ImageLoaderFactory takes as its legacy input.
   */
  public static LegacyBookmarkRepository provideLegacyBookmarkRepository(BookmarkModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideLegacyBookmarkRepository(application));
  }
}
