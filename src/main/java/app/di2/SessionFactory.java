/*
 * Supplies the BookmarkRepository that BookmarkModule2.provideBookmarkRepository builds from
 * UpdateAwareBookmarks, the type MediaSessionFactory produces. No factory shown here takes the
 * repository as input. The UpdateAwareBookmarks input is resolved on each get().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.bookmarks.BookmarkRepository;
import app.bookmarks.UpdateAwareBookmarks;

import dagger.internal.Preconditions;

public final class SessionFactory implements Factory {
  public final BookmarkModule2 module;

  public final Provider<UpdateAwareBookmarks> updateAwareBookmarksProvider;

  public SessionFactory(BookmarkModule2 module,
      Provider<UpdateAwareBookmarks> updateAwareBookmarksProvider) {
    this.module = module;
    this.updateAwareBookmarksProvider = updateAwareBookmarksProvider;
  }

  @Override
  public BookmarkRepository get() {
    return provideSession(module, updateAwareBookmarksProvider.get());
  }

  public static SessionFactory create(BookmarkModule2 module,
      Provider<UpdateAwareBookmarks> updateAwareBookmarksProvider) {
    return new SessionFactory(module, updateAwareBookmarksProvider);
  }

  public static BookmarkRepository provideSession(BookmarkModule2 instance,
      UpdateAwareBookmarks state) {
    // state is the UpdateAwareBookmarks. A null repository from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBookmarkRepository(state));
  }
}
