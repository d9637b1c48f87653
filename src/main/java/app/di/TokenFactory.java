package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory class for providing the MParticle API secret.
 * Retrieves the API secret from VelmeDexApplicationCoreDependencies.
 */
public final class TokenFactory implements Factory {
  /**
   * No providers are needed. The secret is read from the dependencies object on every get().
   */
  public final VelmeDexApplicationCoreDependencies component;
  
  /**
   * Constructor for TokenFactory.
   * 
   * @param component The VelmeDexApplicationCoreDependencies instance
   */
  public TokenFactory(VelmeDexApplicationCoreDependencies component) {
    this.component = component;
  }

  @Override
  public String get() {
    return provideToken(component);
  }

  /**
   * Creates a new instance of TokenFactory.
   * 
   * @param component The VelmeDexApplicationCoreDependencies instance
   * @return A new TokenFactory instance
   */
  public static TokenFactory create(VelmeDexApplicationCoreDependencies component) {
    return new TokenFactory(component);
  }

  /**
   * Provides the MParticle API secret from the component.
   * 
   * @param instance The VelmeDexApplicationCoreDependencies instance
   * @return The MParticle API secret
   */
  public static String provideToken(VelmeDexApplicationCoreDependencies instance) {
    // Any String consumer bound to this factory receives the secret exactly as returned, with no
    // transformation here.
    return (String) Preconditions.checkNotNullFromProvides(
        instance.getMParticleApiSecret());
  }
}
