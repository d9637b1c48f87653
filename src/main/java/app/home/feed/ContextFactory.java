/*
 * Exposes the BookmarkPersonalizationRepository held by ContentViewSource. get() just calls
 * provideContext, which reads bookmarkRepository() from the module.
 */
package app.home.feed;

import app.personalization.BookmarkPersonalizationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<BookmarkPersonalizationRepository> {
  private final ContentViewSource module;

  public ContextFactory(ContentViewSource module) {
    this.module = module;
  }

  public static ContextFactory create(ContentViewSource module) {
    return new ContextFactory(module);
  }

  public static BookmarkPersonalizationRepository provideContext(ContentViewSource instance) {
    // No other inputs are needed. A null repository from the module throws NullPointerException
    // here, and NavigatorFactory in this package takes this type as an input.
    return Preconditions.checkNotNullFromProvides(instance.bookmarkRepository());
  }

  @Override public BookmarkPersonalizationRepository get() {
    return provideContext(module);
  }
}
