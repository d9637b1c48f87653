package app.injection;

import injection.ComponentComposeModule;

import kotlin.jvm.functions.Function2;

/**
 * No inputs besides the module. Each get calls provideApplyStyle again and returns a raw
 * Function2.
 */
public final class ProvideCallbackFactory
    implements na0.d {
  public final ComponentComposeModule module;

  public ProvideCallbackFactory(ComponentComposeModule module) {
    this.module = module;
  }

  @Override
  public Function2 get() {
    return provideCallback(module);
  }

  public static ProvideCallbackFactory create(ComponentComposeModule module) {
    return new ProvideCallbackFactory(module);
  }

  public static Function2 provideCallback(ComponentComposeModule instance) {
    return na0.f.e(instance.provideApplyStyle());
  }
}
