package app.di5;

public final class ItemsSourceFactory implements na0.d {
    public final HomeDependencies component;

    public ItemsSourceFactory(HomeDependencies component) {
        this.component = component;
    }

    public static ItemsSourceFactory create(HomeDependencies component) {
        return new ItemsSourceFactory(component);
    }

    /**
     * The ItemsSource is component.getTabUpdateRepository(), passed through na0.f.e.
     * PreferencesStoreFactory takes this type as its second dependency.
     */
    public static ItemsSource provideItemsSource(HomeDependencies component) {
        final ItemsSource source = component.getTabUpdateRepository();
        return (ItemsSource) na0.f.e(source);
    }

    public ItemsSource get() {
        return ItemsSourceFactory.provideItemsSource(this.component);
    }
}
