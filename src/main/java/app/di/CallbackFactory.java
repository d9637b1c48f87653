package app.di;

import app.factory.ComponentFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces the ComponentFactory that ClientFactory takes as an input. It depends only on the
 * module.
 */
public final class CallbackFactory implements Factory {
  public final ComponentModule component;
  
  public CallbackFactory(ComponentModule component) {
    this.component = component;
  }
  
  @Override
  public ComponentFactory get() {
    return provideCallback(component);
  }

  /**
   * Creates a new instance of CallbackFactory.
   *
   * @param component The ComponentModule instance
   * @return A new CallbackFactory instance
   */
  public static CallbackFactory create(ComponentModule component) {
    return new CallbackFactory(component);
  }

  /**
   * Provides a ComponentFactory instance.
   *
   * @param instance The ComponentModule instance
   * @return The ComponentFactory instance
   */
  public static ComponentFactory provideCallback(ComponentModule instance) {
    // The module method provideComponentToPinwheelItemMapper supplies the ComponentFactory, and
    // each call asks again.
    return (ComponentFactory) Preconditions.checkNotNullFromProvides(
        instance.provideComponentToPinwheelItemMapper());
  }
}
