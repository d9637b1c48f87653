/*
 * Static helper that passes the AppComponent, a ZalraTiaApi and a raw subscriptions List to
 * EntityModule.zalraTia, and throws NullPointerException if no HomeLayoutSource comes back.
 */
package app.di2;

import com.evtetec.api.unison.entity.layout.ZalraTiaApi;
import java.util.List;
import app.hero.HomeLayoutSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ZalraTiaFactory2 implements Factory<HomeLayoutSource> {
  public static HomeLayoutSource zalraTia(
      EntityModule module,
      AppComponent appComponent,
      ZalraTiaApi layoutApi,
      List subscriptions) {
    return Preconditions.checkNotNullFromProvides(
        module.zalraTia(appComponent, layoutApi, subscriptions));
  }
}
