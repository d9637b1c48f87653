/*
 * Supplies the ItemsSource exposed by HomeDependencies.getTabUpdateRepository. get() forwards to
 * the static provideItemsSource with no caching.
 */
package app.di5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemsSourceFactory implements Factory {
    /**
     * This is the single dependency, so no providers are resolved.
     */
    public final HomeDependencies component;

    public ItemsSourceFactory(HomeDependencies component) {
        this.component = component;
    }

    public static ItemsSourceFactory create(HomeDependencies component) {
        return new ItemsSourceFactory(component);
    }

    /**
     * The ItemsSource is component.getTabUpdateRepository(), passed through checkNotNullFromProvides.
     * PreferencesStoreFactory takes this type as its second dependency.
     */
    public static ItemsSource provideItemsSource(HomeDependencies component) {
        final ItemsSource source = component.getTabUpdateRepository();
        return (ItemsSource) Preconditions.checkNotNullFromProvides(source);
    }

    /**
     * A null repository makes checkNotNullFromProvides throw NullPointerException, so consumers of
     * get() receive a non-null ItemsSource.
     */
    public ItemsSource get() {
        return ItemsSourceFactory.provideItemsSource(this.component);
    }
}
