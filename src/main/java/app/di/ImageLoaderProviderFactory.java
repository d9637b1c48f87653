/*
 * Supplies the DeviceInfo that the module's getDeviceInfo derives from the Application; get()
 * fetches the application from its provider on every call.
 */
package app.di;

import android.app.Application;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import device.DeviceInfo;

public final class ImageLoaderProviderFactory implements Factory<DeviceInfo> {

    public final AppModule module;
    public final Provider<Application> provider;

    public ImageLoaderProviderFactory(AppModule module, Provider<Application> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ImageLoaderProviderFactory create(AppModule module, Provider<Application> provider) {
        return new ImageLoaderProviderFactory(module, provider);
    }

    public static DeviceInfo provideDeviceInfo(AppModule module, Application application) {
        // checkNotNull makes a null DeviceInfo fail here with NullPointerException instead of
        // later at its first use.
        return Preconditions.checkNotNull(module.getDeviceInfo(application));
    }

    @Override
    public DeviceInfo get() {
        return provideDeviceInfo(module, provider.get());
    }
}
