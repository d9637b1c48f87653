package app.di2;

import com.evtetec.api.unison.entity.layout.ZalraTiaApi;

import layout.LayoutRepository;

import na0.f;

/**
 * Static-only. Turns an ZalraTiaApi into a LayoutRepository through EntityModule.
 */
public abstract class LayoutFactory implements na0.d
{
  public static LayoutRepository provideLayout(EntityModule instance,
      ZalraTiaApi client) {
    return f.e(instance.layout(client));
  }
}
