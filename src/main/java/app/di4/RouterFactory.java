package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import views.Sheet;
import au.AndroidMviView;

/**
 * Builds the AndroidMviView from the provided Sheet. The Sheet provider is resolved on every get(), and
 * nothing is cached here.
 */
public final class RouterFactory implements Factory {
  public final MviModule module;

  public final Provider<Sheet> sheetProvider;

  public RouterFactory(MviModule module, Provider<Sheet> sheetProvider) {
    this.module = module;
    this.sheetProvider = sheetProvider;
  }

  public static RouterFactory create(MviModule instance, Provider<Sheet> sheetProvider) {
    return new RouterFactory(instance, sheetProvider);
  }

  public static AndroidMviView provideRouter(MviModule instance, Sheet sheet) {
    return (AndroidMviView) Preconditions.checkNotNullFromProvides(instance.createView(sheet));
  }

  @Override
  public AndroidMviView get() {
    return provideRouter(module, sheetProvider.get());
  }
}
