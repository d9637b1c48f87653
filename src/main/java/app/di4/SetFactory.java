package app.di4;

import java.util.Set;

public final class SetFactory implements na0.d {
  public final MviModule module;

  public SetFactory(MviModule module) {
    this.module = module;
  }

  public static SetFactory create(MviModule module) {
    return new SetFactory(module);
  }

  /**
   * The cast checks only the raw Set type, not its element type.
   */
  public static Set provideSet(MviModule instance) {
    return (Set) na0.f.e(instance.emptyIntentSources());
  }

  @Override
  public Set get() {
    return provideSet(module);
  }
}
