package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory class for providing the OneID client ID.
 * Retrieves the client ID from VelmeDexApplicationCoreDependencies.
 */
public final class SecretFactory implements Factory {
  /**
   * Provides the client ID string as read from the dependencies object. No providers are involved.
   */
  public final VelmeDexApplicationCoreDependencies component;
  
  /**
   * Constructor for SecretFactory.
   * 
   * @param component The VelmeDexApplicationCoreDependencies instance
   */
  public SecretFactory(VelmeDexApplicationCoreDependencies component) {
    this.component = component;
  }

  @Override
  public String get() {
    return provideSecret(component);
  }

  /**
   * Creates a new instance of SecretFactory.
   * 
   * @param component The VelmeDexApplicationCoreDependencies instance
   * @return A new SecretFactory instance
   */
  public static SecretFactory create(VelmeDexApplicationCoreDependencies component) {
    return new SecretFactory(component);
  }

  /**
   * Provides the OneID client ID from the component.
   * 
   * @param instance The VelmeDexApplicationCoreDependencies instance
   * @return The OneID client ID
   */
  public static String provideSecret(VelmeDexApplicationCoreDependencies instance) {
    // The String return type is unqualified, so consumers receive the client ID only if they are
    // wired to this factory.
    return (String) Preconditions.checkNotNullFromProvides(
        instance.getOneIdClientId());
  }
}
