/*
 * Supplies a ListSectionRenderer that the component builds from a ListFactoryConfiguration, a
 * ConfigurationProvider2 and a LayoutRenderer. The last two are the types SessionFactory and
 * HolderFactory provide. get() reads the three providers in that order on every call and passes
 * them to providePresenter, which rejects a null result. ServiceFactory takes a
 * ListSectionRenderer as one of its inputs.
 */
package app.home.feed2;

import dagger.internal.Provider;

import cards.lists.ConfigurationProvider2;
import cards.lists.LayoutRenderer;
import cards.lists.ListFactoryConfiguration;
import cards.lists.ListSectionRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory {

    public final HomeFeedDependenciesModule component;
    public final Provider<ListFactoryConfiguration> firstProvider;
    public final Provider<ConfigurationProvider2> secondProvider;
    public final Provider<LayoutRenderer> thirdProvider;

    public PresenterFactory(HomeFeedDependenciesModule component,
            Provider<ListFactoryConfiguration> firstProvider,
            Provider<ConfigurationProvider2> secondProvider,
            Provider<LayoutRenderer> thirdProvider) {
        this.component = component;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static PresenterFactory create(HomeFeedDependenciesModule component,
            Provider<ListFactoryConfiguration> firstProvider,
            Provider<ConfigurationProvider2> secondProvider,
            Provider<LayoutRenderer> thirdProvider) {
        return new PresenterFactory(component, firstProvider, secondProvider, thirdProvider);
    }

    public static ListSectionRenderer providePresenter(HomeFeedDependenciesModule component,
            ListFactoryConfiguration first, ConfigurationProvider2 second,
            LayoutRenderer third) {
        // createInnerListFactory receives the values in the same first, second, third order as the
        // fields are declared.
        ListSectionRenderer renderer = component.createInnerListFactory(first, second, third);
        // A null from the component throws NullPointerException here instead of being returned.
        return (ListSectionRenderer) Preconditions.checkNotNullFromProvides(renderer);
    }

    /**
     * Nothing is cached: each call reads all three providers and asks the component for a new
     * renderer. If a provider throws, the providers after it are not read.
     */
    @Override
    public ListSectionRenderer get() {
        HomeFeedDependenciesModule component = this.component;
        ListFactoryConfiguration first = this.firstProvider.get();
        ConfigurationProvider2 second = this.secondProvider.get();
        LayoutRenderer third = this.thirdProvider.get();
        return PresenterFactory.providePresenter(component, first, second, third);
    }
}
