/*
 * Supplies the androidx SavedStateRegistry exposed by ContentViewSource.provideSavedStateRegistry.
 * Each get reads it anew from the component, so the factory holds no registry of its own. A null
 * registry throws NullPointerException instead of reaching the consumer.
 */
package app.di.factory2;

import androidx.savedstate.SavedStateRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SavedStateRegistryFactory implements Factory {
  public final ContentViewSource component;

  public SavedStateRegistryFactory(ContentViewSource component) {
    this.component = component;
  }

  @Override
  public SavedStateRegistry get() {
    return provideSavedStateRegistry(component);
  }

  public static SavedStateRegistryFactory create(ContentViewSource component) {
    return new SavedStateRegistryFactory(component);
  }

  public static SavedStateRegistry provideSavedStateRegistry(ContentViewSource component) {
    return Preconditions.checkNotNullFromProvides(component.provideSavedStateRegistry());
  }
}
