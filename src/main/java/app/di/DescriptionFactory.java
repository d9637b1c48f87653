package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory class for providing the Taboola publisher ID.
 * Retrieves the publisher ID from VelmeDexApplicationCoreDependencies.
 */
public final class DescriptionFactory implements Factory {
  /**
   * Provides the publisher ID string from the dependencies object. It is read again on every
   * get().
   */
  public final VelmeDexApplicationCoreDependencies component;
  
  /**
   * Constructor for DescriptionFactory.
   *
   * @param component The VelmeDexApplicationCoreDependencies instance
   */
  public DescriptionFactory(VelmeDexApplicationCoreDependencies component) {
    this.component = component;
  }

  @Override
  public String get() {
    return provideDescription(component);
  }

  /**
   * Creates a new instance of DescriptionFactory.
   *
   * @param component The VelmeDexApplicationCoreDependencies instance
   * @return DescriptionFactory instance
   */
  public static DescriptionFactory create(
      VelmeDexApplicationCoreDependencies component) {
    return new DescriptionFactory(component);
  }

  /**
   * Provides the Taboola publisher ID from the component.
   *
   * @param instance The VelmeDexApplicationCoreDependencies instance
   * @return The Taboola publisher ID
   */
  public static String provideDescription(
      VelmeDexApplicationCoreDependencies instance) {
    // The String binding is unqualified, so it reaches only consumers wired to this factory
    // explicitly.
    return (String) Preconditions.checkNotNullFromProvides(
        instance.getTaboolaPublisherId());
  }
}
