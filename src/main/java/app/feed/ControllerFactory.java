/*
 * Dagger factory holding a FeedModule and four providers; each get reads all four and passes the
 * values to the static provideController.
 */
package app.feed;

import dagger.internal.Provider;

import actions.ComponentActionSink;
import components.ComponentCatalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.ui.modules.ThemeConfiguration;

import device.DeviceInfo;

import images.ImageResourceIdProvider;

/**
 * Builds a ComponentCatalog.Builder through the module's createComponentCatalog.
 */
@SuppressWarnings("unchecked")
public final class ControllerFactory implements Factory {
    /**
     * The field names do not match the types: contextProvider yields the ComponentActionSink,
     * repositoryProvider the ImageResourceIdProvider, clockProvider the ThemeConfiguration and
     * configProvider the DeviceInfo.
     */
    public final Provider contextProvider;
    public final Provider repositoryProvider;
    public final Provider clockProvider;
    public final Provider configProvider;
    public final FeedModule module;

    /**
     * Providers are stored by position, so reordering the constructor arguments changes which
     * value reaches each cast in get.
     */
    public ControllerFactory(FeedModule feedModule, Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.module = feedModule;
        this.contextProvider = provider;
        this.repositoryProvider = provider2;
        this.clockProvider = provider3;
        this.configProvider = provider4;
    }

    public static ControllerFactory create(FeedModule feedModule, Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new ControllerFactory(feedModule, provider, provider2, provider3, provider4);
    }

    /**
     * This ThemeConfiguration is the app.ui.modules type, not the app.theme2 one that
     * ComponentFactory takes. A null builder from createComponentCatalog throws in
     * checkNotNullFromProvides.
     */
    public static ComponentCatalog.Builder provideController(FeedModule feedModule, ComponentActionSink context, ImageResourceIdProvider repository, ThemeConfiguration clock, DeviceInfo config) {
        return (ComponentCatalog.Builder) Preconditions.checkNotNullFromProvides(feedModule.createComponentCatalog(context, repository, clock, config));
    }

    @Override
    public ComponentCatalog.Builder get() {
        return provideController(module, (ComponentActionSink) contextProvider.get(), (ImageResourceIdProvider) repositoryProvider.get(), (ThemeConfiguration) clockProvider.get(), (DeviceInfo) configProvider.get());
    }
}
