/*
 * An AndroidInjector and its Factory, both raw, that add no members.
 */
package app.di2;

public interface ProviderComponent extends dagger.android.AndroidInjector {
  public interface Factory extends dagger.android.AndroidInjector.Factory {}
}
