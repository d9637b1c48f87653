/*
 * Supplies the int from HomeDependencies.getDefaultTabIndex, which get() boxes to an Integer.
 */
package app.di5;

import dagger.internal.Factory;

public final class ScreenIdFactory implements Factory {
    public final HomeDependencies component;

    public ScreenIdFactory(HomeDependencies component) {
        this.component = component;
    }

    public static ScreenIdFactory create(HomeDependencies component) {
        return new ScreenIdFactory(component);
    }

    /**
     * A primitive int cannot be null, so unlike its sibling factories this method skips
     * checkNotNullFromProvides.
     */
    public static int provideScreenId(HomeDependencies component) {
        return component.getDefaultTabIndex();
    }

    public Integer get() {
        return ScreenIdFactory.provideScreenId(this.component);
    }
}
