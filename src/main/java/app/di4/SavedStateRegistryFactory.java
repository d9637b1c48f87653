/*
 * Supplies the SavedStateRegistry reported by FragmentHolder.getSavedStateRegistry. Unlike
 * ActivitySavedStateRegistryFactory, it takes no provider and reads from the holder on each get().
 */
package app.di4;

import androidx.savedstate.SavedStateRegistry;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SavedStateRegistryFactory implements Factory {
  public final FragmentHolder module;

  public SavedStateRegistryFactory(FragmentHolder module) {
    this.module = module;
  }

  public static SavedStateRegistryFactory create(FragmentHolder module) {
    return new SavedStateRegistryFactory(module);
  }

  public static SavedStateRegistry provideSavedStateRegistry(FragmentHolder instance) {
    // Throws NullPointerException through checkNotNullFromProvides if the holder returns null.
    return (SavedStateRegistry) Preconditions.checkNotNullFromProvides(instance.getSavedStateRegistry());
  }

  @Override
  public SavedStateRegistry get() {
    return provideSavedStateRegistry(module);
  }
}
