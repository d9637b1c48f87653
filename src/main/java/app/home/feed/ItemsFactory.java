/*
 * Supplies an app.ui.common.ScreenFactory that HomeFeedDependenciesModule builds from a boolean
 * flag, a StringHelper and ColorTokens. The single-type import shadows the ScreenFactory class of
 * this package, so ScreenFactory in this class means the imported type.
 */
package app.home.feed;

import app.home.feed2.HomeFeedDependenciesModule;
import app.ui.common.ScreenFactory;
import tokens.ColorTokens;
import dagger.internal.Provider;
import helpers.StringHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemsFactory implements Factory<ScreenFactory> {
  private final HomeFeedDependenciesModule module;

  private final Provider<Boolean> enabledProvider;

  private final Provider<StringHelper> stringProvider;

  private final Provider<ColorTokens> colorTokensProvider;

  public ItemsFactory(HomeFeedDependenciesModule module, Provider<Boolean> enabledProvider,
      Provider<StringHelper> stringProvider, Provider<ColorTokens> colorTokensProvider) {
    this.module = module;
    this.enabledProvider = enabledProvider;
    this.stringProvider = stringProvider;
    this.colorTokensProvider = colorTokensProvider;
  }

  public static ItemsFactory create(HomeFeedDependenciesModule module,
      Provider<Boolean> enabledProvider, Provider<StringHelper> stringProvider,
      Provider<ColorTokens> colorTokensProvider) {
    return new ItemsFactory(module, enabledProvider, stringProvider, colorTokensProvider);
  }

  public static ScreenFactory provideItems(HomeFeedDependenciesModule instance, boolean enabled,
      StringHelper string, ColorTokens colorTokens) {
    return Preconditions.checkNotNullFromProvides(instance.createComponentFactory(enabled, string, colorTokens));
  }

  @Override public ScreenFactory get() {
    // The three providers are read in the order flag, string helper, color tokens, which matches
    // createComponentFactory's parameter order. The unboxed flag throws NullPointerException if
    // its provider yields null.
    return provideItems(module, enabledProvider.get(), stringProvider.get(), colorTokensProvider.get());
  }
}
