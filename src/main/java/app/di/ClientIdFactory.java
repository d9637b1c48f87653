package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory class for providing the MParticle API key.
 * Retrieves the API key from VelmeDexApplicationCoreDependencies.
 */
public final class ClientIdFactory implements Factory {
  /**
   * Needs no providers. The string comes straight from the dependencies object and is read again
   * on each get().
   */
  public final VelmeDexApplicationCoreDependencies component;
  
  /**
   * Constructor for ClientIdFactory.
   * 
   * @param component The VelmeDexApplicationCoreDependencies instance
   */
  public ClientIdFactory(VelmeDexApplicationCoreDependencies component) {
    this.component = component;
  }

  @Override
  public String get() {
    return provideClientId(component);
  }

  /**
   * Creates a new instance of ClientIdFactory.
   * 
   * @param component The VelmeDexApplicationCoreDependencies instance
   * @return A new ClientIdFactory instance
   */
  public static ClientIdFactory create(
      VelmeDexApplicationCoreDependencies component) {
    return new ClientIdFactory(component);
  }

  /**
   * Provides the MParticle API key from the component.
   * 
   * @param instance The VelmeDexApplicationCoreDependencies instance
   * @return The MParticle API key
   */
  public static String provideClientId(VelmeDexApplicationCoreDependencies instance) {
    // Reads the API key getter. Every consumer of this String binding gets whatever it returns at
    // call time.
    return (String) Preconditions.checkNotNullFromProvides(
        instance.getMParticleApiKey());
  }
}
