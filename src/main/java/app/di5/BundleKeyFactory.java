package app.di5;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BundleKeyFactory implements Factory {
    public final HomeModule component;
    public final Provider providerSource;

    public BundleKeyFactory(HomeModule component, Provider providerSource) {
        this.component = component;
        this.providerSource = providerSource;
    }

    public static BundleKeyFactory create(HomeModule component, Provider providerSource) {
        return new BundleKeyFactory(component, providerSource);
    }

    /**
     * Reads the tab name out of the arguments Bundle through getTabNameArgument and returns it
     * unchanged, without a checkNotNullFromProvides call.
     */
    public static String provideBundleKey(HomeModule component, Bundle arguments) {
        return component.getTabNameArgument(arguments);
    }

    public String get() {
        // providerSource must supply a Bundle.
        return BundleKeyFactory.provideBundleKey(this.component, (Bundle) this.providerSource.get());
    }
}
