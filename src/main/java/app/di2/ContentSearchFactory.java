/*
 * Turns a ProgressRepository into a ProgressBinding through ProgressModule.bindProgressRepository.
 * get() resolves the repository and delegates to the static method, which rejects a null return.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import progress.ProgressBinding;
import progress.ProgressRepository;

public final class ContentSearchFactory implements Factory<ProgressBinding> {
  public final ProgressModule module;

  public final Provider<ProgressRepository> inputProvider;

  public ContentSearchFactory(ProgressModule module, Provider<ProgressRepository> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public ProgressBinding get() {
    // The repository is fetched on every call, so if its provider is unscoped, a new repository is
    // built each time.
    return bindProgressRepository(module, inputProvider.get());
  }

  public static ContentSearchFactory create(
      ProgressModule module, Provider<ProgressRepository> inputProvider) {
    return new ContentSearchFactory(module, inputProvider);
  }

  public static ProgressBinding bindProgressRepository(
      ProgressModule instance, ProgressRepository input) {
    return Preconditions.checkNotNullFromProvides(
        instance.bindProgressRepository(input));
  }
}
