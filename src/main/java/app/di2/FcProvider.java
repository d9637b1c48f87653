/*
 * Holds no state: callers supply the EntityModule and both inputs themselves, and the call only
 * forwards them.
 */
package app.di2;

import com.evtetec.api.unison.entity.layout.ZalraTiaApi;

import layouts.EntityLayoutLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FcProvider implements Factory {
  /**
   * Builds an EntityLayoutLoader from the AppComponent and the ZalraTiaApi through
   * provideZalraTiaLoader.
   */
  public static EntityLayoutLoader provideFc(
      EntityModule instance,
      AppComponent appComponent,
      ZalraTiaApi zalraTiaApi) {
    // checkNotNullFromProvides turns a null loader into a NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideZalraTiaLoader(appComponent, zalraTiaApi));
  }
}
