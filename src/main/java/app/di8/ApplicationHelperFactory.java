/*
 * Produces a PrinoTiaConfiguration from an Application and a ScrollListener through
 * ComponentModule.provideToolbarConfig. The class is abstract and offers only this static call,
 * which rejects a null result.
 */
package app.di8;

import android.app.Application;

import app.feed2.PrinoTiaConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import scroll.ScrollListener;

public abstract class ApplicationHelperFactory implements Factory<PrinoTiaConfiguration> {
  public static PrinoTiaConfiguration provideApplicationHelper(ComponentModule instance,
      Application application, ScrollListener scrollListener) {
    return Preconditions.checkNotNull(instance.provideToolbarConfig( application, scrollListener));
  }
}
