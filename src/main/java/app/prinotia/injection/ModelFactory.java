/*
 * Supplies a ScrollListener from PlayerModule.createScrollListener, which takes no inputs. Each
 * get() calls the module again rather than reusing a listener, and a null result throws
 * NullPointerException.
 */
package app.prinotia.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import scroll.ScrollListener;

public final class ModelFactory implements Factory {
  private final PlayerModule module;

  public ModelFactory(PlayerModule module) {
    this.module = module;
  }

  @Override
  public ScrollListener get() {
    return provideModel(module);
  }

  public static ModelFactory create(PlayerModule module) {
    return new ModelFactory(module);
  }

  public static ScrollListener provideModel(PlayerModule module) {
    return Preconditions.checkNotNullFromProvides(module.createScrollListener());
  }
}
