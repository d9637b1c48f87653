package app.di5;

public final class ScreenIdFactory implements na0.d {
    public final HomeDependencies component;

    public ScreenIdFactory(HomeDependencies component) {
        this.component = component;
    }

    public static ScreenIdFactory create(HomeDependencies component) {
        return new ScreenIdFactory(component);
    }

    /**
     * getDefaultTabIndex gives a primitive int, which is returned as is; get() boxes it to
     * Integer.
     */
    public static int provideScreenId(HomeDependencies component) {
        return component.getDefaultTabIndex();
    }

    public Integer get() {
        return ScreenIdFactory.provideScreenId(this.component);
    }
}
