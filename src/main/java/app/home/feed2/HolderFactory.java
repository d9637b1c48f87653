/*
 * Supplies a LayoutRenderer taken from the component's createContentDecorator, with the component
 * as its only input. get() keeps no value, so every call asks the component again. A null from the
 * component becomes a NullPointerException in checkNotNullFromProvides. PresenterFactory takes a
 * LayoutRenderer as its third input.
 */
package app.home.feed2;

import cards.lists.LayoutRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HolderFactory implements Factory {

    public final HomeFeedDependenciesModule component;

    public HolderFactory(HomeFeedDependenciesModule component) {
        this.component = component;
    }

    public static HolderFactory create(HomeFeedDependenciesModule component) {
        return new HolderFactory(component);
    }

    public static LayoutRenderer provideHolder(HomeFeedDependenciesModule component) {
        LayoutRenderer renderer = component.createContentDecorator();
        return (LayoutRenderer) Preconditions.checkNotNullFromProvides(renderer);
    }

    @Override
    public LayoutRenderer get() {
        HomeFeedDependenciesModule component = this.component;
        return HolderFactory.provideHolder(component);
    }
}
