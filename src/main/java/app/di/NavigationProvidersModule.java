/*
 * Creates the app's screen and fragment factories: each method returns a new instance of one
 * fragment factory under a navigation interface. The module has no state, so every call yields a
 * fresh object. DetailScreenFactoryModule and the similar wrapper classes call these methods and
 * null-check the results.
 */
package app.di;

import app.navigation.DetailScreenFactory;
import app.navigation.FeedScreenFactory;
import app.navigation.FragmentDependencies;
import app.navigation.FragmentRouter;
import app.navigation.GalleryScreenFactory;
import app.navigation.ListScreenFactory;
import app.navigation.PageScreenFactory;
import app.navigation.SectionScreenFactory;
import app.navigation.WebScreenFactory;
import app.nav.intent.ArgsFragmentFactory;
import app.screens.DetailFragmentFactory;
import app.screens.FeedFragmentFactory;
import app.screens.GalleryFragmentFactory;
import app.screens.ListFragmentFactory;
import app.screens.PageFragmentFactory;
import app.screens.RouterFragmentFactory;
import app.screens.SectionFragmentFactory;
import app.screens.WebFragmentFactory;

public final class NavigationProvidersModule {
    /**
     * Returns the DetailScreenFactory under the name provideHandler, and wrappers such as
     * DetailScreenFactoryModule look it up by that name.
     */
    public final DetailScreenFactory provideHandler() {
        return new DetailFragmentFactory();
    }

    public final ListScreenFactory provideListScreenFactory() {
        return new ListFragmentFactory();
    }

    public final SectionScreenFactory provideSectionScreenFactory() {
        return new SectionFragmentFactory();
    }

    public final FeedScreenFactory provideFeedScreenFactory() {
        return new FeedFragmentFactory();
    }

    public final PageScreenFactory providePageScreenFactory() {
        return new PageFragmentFactory();
    }

    public final GalleryScreenFactory provideGalleryScreenFactory() {
        return new GalleryFragmentFactory();
    }

    /**
     * FragmentDependencies is served by ArgsFragmentFactory from the nav.intent package, not by
     * one of the app.screens factories.
     */
    public final FragmentDependencies provideFragmentDependencies() {
        return new ArgsFragmentFactory();
    }

    public final FragmentRouter provideFragmentRouter() {
        return new RouterFragmentFactory();
    }

    public final WebScreenFactory provideWebScreenFactory() {
        return new WebFragmentFactory();
    }
}
