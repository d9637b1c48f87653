/*
 * Supplies the Function2 returned by the module's no-argument provideApplyStyle. Both get and the
 * static provideCallback make that one call, and checkNotNullFromProvides turns a null result into
 * a NullPointerException.
 */
package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import injection.ComponentComposeModule;

import kotlin.jvm.functions.Function2;

public final class ProvideCallbackFactory
    implements Factory {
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

  /**
   * Static form that needs only the module instance.
   */
  public static Function2 provideCallback(ComponentComposeModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplyStyle());
  }
}
