/*
 * Supplies the arguments Bundle from FragmentHolder.getArguments, asking the holder again on each
 * get().
 */
package app.di4;

import android.os.Bundle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SavedArgumentsFactory implements Factory {
  public final FragmentHolder module;

  public SavedArgumentsFactory(FragmentHolder module) {
    this.module = module;
  }

  public static Bundle provideSavedArguments(FragmentHolder instance) {
    // If getArguments returns null, checkNotNullFromProvides throws NullPointerException, so
    // injecting the Bundle fails rather than yielding null.
    return (Bundle) Preconditions.checkNotNullFromProvides(instance.getArguments());
  }

  public static SavedArgumentsFactory create(FragmentHolder module) {
    return new SavedArgumentsFactory(module);
  }

  @Override
  public Bundle get() {
    return provideSavedArguments(module);
  }
}
