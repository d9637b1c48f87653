package app.injection;

import kotlin.jvm.functions.Function2;

/**
 * No inputs besides the module. Each get calls provideApplyStyle again and returns a raw
 * Function2.
 */
public final class ProvideCallbackFactory
    implements na0.d {
  public final ComponentModule module;

  public ProvideCallbackFactory(ComponentModule module) {
    this.module = module;
  }

  @Override
  public Function2 get() {
    return provideCallback(module);
  }

  public static ProvideCallbackFactory create(ComponentModule module) {
    return new ProvideCallbackFactory(module);
  }

  public static Function2 provideCallback(ComponentModule instance) {
    return na0.f.e(instance.provideApplyStyle());
  }
}
