package app.di2;

/**
 * Adds no members; its whole contract comes from the interface it extends.
 */
public interface ProviderComponent extends la0.b_2 {
  /**
   * Likewise adds nothing to what it extends.
   */
  public interface Factory extends la0.b_2.a_2 {}
}
