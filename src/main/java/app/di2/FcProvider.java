package app.di2;

import com.evtetec.api.unison.entity.layout.ZalraTiaApi;

import layouts.EntityLayoutLoader;

import na0.f;

public abstract class FcProvider implements na0.d {
  /**
   * Builds an EntityLayoutLoader from the AppComponent and the ZalraTiaApi through
   * provideZalraTiaLoader.
   */
  public static EntityLayoutLoader provideFc(
      EntityModule instance,
      AppComponent appComponent,
      ZalraTiaApi zalraTiaApi) {
    return f.e(instance.provideZalraTiaLoader(appComponent, zalraTiaApi));
  }
}
