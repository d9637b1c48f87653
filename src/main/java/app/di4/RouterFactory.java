package app.di4;

import dagger.internal.Provider;

import app.sheet.Sheet;
import app.sheet.SheetView;

/**
 * Builds the SheetView from the provided Sheet. The Sheet provider is resolved on every get(), and
 * nothing is cached here.
 */
public final class RouterFactory implements na0.d {
  public final MviModule module;

  public final Provider<Sheet> sheetProvider;

  public RouterFactory(MviModule module, Provider<Sheet> sheetProvider) {
    this.module = module;
    this.sheetProvider = sheetProvider;
  }

  public static RouterFactory create(MviModule instance, Provider<Sheet> sheetProvider) {
    return new RouterFactory(instance, sheetProvider);
  }

  public static SheetView provideRouter(MviModule instance, Sheet sheet) {
    return (SheetView) na0.f.e(instance.createView(sheet));
  }

  @Override
  public SheetView get() {
    return provideRouter(module, sheetProvider.get());
  }
}
