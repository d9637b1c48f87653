/*
 * Exposes the ProgressPersonalizationRepository held by ContentViewSource. get() calls
 * provideRepository, which reads progressRepository() and takes no other input.
 */
package app.home.feed;

import app.personalization.ProgressPersonalizationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<ProgressPersonalizationRepository> {
  private final ContentViewSource module;

  public RepositoryFactory(ContentViewSource module) {
    this.module = module;
  }

  public static RepositoryFactory create(ContentViewSource module) {
    return new RepositoryFactory(module);
  }

  public static ProgressPersonalizationRepository provideRepository(ContentViewSource instance) {
    // A null from the module becomes a NullPointerException. NavigatorFactory in this package
    // takes this repository type as an input.
    return Preconditions.checkNotNullFromProvides(instance.progressRepository());
  }

  @Override public ProgressPersonalizationRepository get() {
    return provideRepository(module);
  }
}
