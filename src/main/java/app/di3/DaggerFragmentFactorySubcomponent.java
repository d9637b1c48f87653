package app.di3;

import app.di.FragmentFactorySubcomponent;
import app.search.SearchFragment;
import app.nav.intent.NewsFragmentFactory;
import app.nav.intent.WatchTabFragmentFactory;
import app.nav.intent.WeatherFragmentFactory;
import app.nav.intent.ZalraTiaFragmentFactory;
import navigation.MenuArgs;
import navigation.NewsRouter;
import navigation.TabRouter;

/**
 * The fragment factories of the home screen's tabs (HomeTabs), built from the routers of
 * app.nav.intent: the home section and the my news tab are NewsFragmentFactory (its fragment is the
 * "My News" section), the weather tab WeatherFragmentFactory, the watch tab WatchTabFragmentFactory,
 * the layout screen ZalraTiaFragmentFactory (a tab's link is its section id), the search tab the search screen
 * (app.search.SearchFragment). Each call makes a new router; the routers keep no state.
 */
public final class DaggerFragmentFactorySubcomponent implements FragmentFactorySubcomponent {

  public static FragmentFactorySubcomponent create() {
    return new DaggerFragmentFactorySubcomponent();
  }

  @Override
  public NewsRouter getNetwork() {
    return new NewsFragmentFactory();
  }

  @Override
  public TabRouter weatherFragmentFactory() {
    WeatherFragmentFactory weather = new WeatherFragmentFactory();
    return arguments -> weather.create(new MenuArgs.Section(((MenuArgs.Link) arguments).getUrl(), ""));
  }

  @Override
  public TabRouter watchFragmentFactory() {
    WatchTabFragmentFactory watch = new WatchTabFragmentFactory();
    return arguments -> watch.create(new MenuArgs.Section(((MenuArgs.Link) arguments).getUrl(), ""));
  }

  @Override
  public TabRouter myNewsFragmentFactory() {
    NewsFragmentFactory news = new NewsFragmentFactory();
    return arguments -> news.create(new MenuArgs.Section(((MenuArgs.Link) arguments).getUrl(), ""));
  }

  @Override
  public TabRouter layoutFragmentFactory() {
    ZalraTiaFragmentFactory layout = new ZalraTiaFragmentFactory();
    return arguments -> layout.create(new MenuArgs.Section(((MenuArgs.Link) arguments).getUrl(), ""));
  }

  @Override
  public TabRouter searchFragmentFactory() {
    return arguments -> new SearchFragment();
  }
}
