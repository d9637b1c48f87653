/*
 * Static-only: EntityModule.showHeroLoader builds a ShowHeroLoader from an AppComponent, a
 * ZalraTiaApi and a ShowEntityApi. A null loader throws NullPointerException.
 */
package app.di2;

import com.evtetec.velmedex.entity.shows.api.unison.ShowEntityApi;
import com.evtetec.api.unison.entity.layout.ZalraTiaApi;

import app.hero.ShowHeroLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ShowEntityFactory implements Factory {
  public static ShowHeroLoader provideShowEntity(EntityModule instance,
      AppComponent dataSource, ZalraTiaApi layout, ShowEntityApi show) {
    return Preconditions.checkNotNullFromProvides(instance.showHeroLoader(dataSource, layout, show));
  }
}
