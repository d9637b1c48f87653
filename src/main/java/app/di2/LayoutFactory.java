/*
 * Its only method rejects a null LayoutRepository from EntityModule.layout by throwing
 * NullPointerException.
 */
package app.di2;

import com.evtetec.api.unison.entity.layout.ZalraTiaApi;

import layout.LayoutRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Static-only. Turns an ZalraTiaApi into a LayoutRepository through EntityModule.
 */
public abstract class LayoutFactory implements Factory
{
  public static LayoutRepository provideLayout(EntityModule instance,
      ZalraTiaApi client) {
    return Preconditions.checkNotNullFromProvides(instance.layout(client));
  }
}
