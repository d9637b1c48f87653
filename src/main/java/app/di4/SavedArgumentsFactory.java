package app.di4;

import android.os.Bundle;

/**
 * Supplies the holder's arguments Bundle. No provider is involved, so each get() reads the holder
 * directly.
 */
public final class SavedArgumentsFactory implements na0.d {
  public final FragmentHolder module;

  public SavedArgumentsFactory(FragmentHolder module) {
    this.module = module;
  }

  public static Bundle provideSavedArguments(FragmentHolder instance) {
    return (Bundle) na0.f.e(instance.getArguments());
  }

  public static SavedArgumentsFactory create(FragmentHolder module) {
    return new SavedArgumentsFactory(module);
  }

  @Override
  public Bundle get() {
    return provideSavedArguments(module);
  }
}
