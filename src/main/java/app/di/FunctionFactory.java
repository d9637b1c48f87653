package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.functions.Function2;

/**
 * Factory class for creating Function2 instances from the OneID module.
 */
public final class FunctionFactory implements Factory {
  /**
   * The only dependency is the module. The function takes no injected inputs here.
   */
  public final OneIdModule component;

  public FunctionFactory(OneIdModule component) {
    this.component = component;
  }

  @Override
  public Function2<?, ?, ?> get() {
    return provideFunction(component);
  }

  /**
   * Creates a new instance of FunctionFactory.
   *
   * @param component The OneID module
   * @return A new FunctionFactory instance
   */
  public static FunctionFactory create(OneIdModule component) {
    return new FunctionFactory(component);
  }

  /**
   * Provides a Function2 instance for the OneID listener.
   *
   * @param instance The OneID module
   * @return A Function2 instance
   */
  public static Function2<?, ?, ?> provideFunction(OneIdModule instance) {
    // Each call asks the module again, so whether the same function comes back depends on the
    // module.
    return (Function2<?, ?, ?>) Preconditions.checkNotNullFromProvides(
        instance.provideOneIdListenerFunction());
  }
}
