package app.home.feed2;

import tokens.ColorTokens;

import app.ui.common.ScreenFactory;
import app.ui.common.UriProvider;

import actions.ComponentActionSink;
import components.ComponentBinding;
import components.ComponentSource;

import dagger.internal.Provider;

import data.DataSource;

import device.DeviceInfo;

import di.TelemetrySubcomponent;

import helpers.NotificationHelper;
import helpers.StringHelper;

import cards.lists.ListSectionRenderer;

import loading.ComponentLoader;

import na0.d;
import na0.f;

import photos.PhotoSource;

import images.ImageResourceIdProvider;
import providers.TextFieldProvider;

import styleconfig.StyleConfiguration;

import theme.PrismColorPalette;

/**
 * Provider for ComponentSource.ComponentResult. It gathers eighteen inputs plus the component and
 * forwards them to createComponentRenderer.
 */
public final class ServiceFactory implements d {

    public final HomeFeedDependenciesModule component;
    public final Provider<Boolean> enabled;
    /**
     * ScreenFactory and ListSectionRenderer below are the types SettingsFactory and
     * PresenterFactory produce.
     */
    public final Provider<StringHelper> helper;
    public final Provider<ComponentActionSink> sink;
    public final Provider<TelemetrySubcomponent> telemetry;
    public final Provider<ImageResourceIdProvider> imageIds;
    public final Provider<ColorTokens> colors;
    public final Provider<ListSectionRenderer> listSectionRenderer;
    public final Provider<ScreenFactory> screenFactory;
    public final Provider<ComponentBinding.ComponentBinder2> binder;
    public final Provider<TextFieldProvider> textField;
    public final Provider<NotificationHelper> notifications;
    public final Provider<UriProvider> uriProvider;
    public final Provider<DataSource> dataSource;
    public final Provider<ComponentLoader> loader;
    public final Provider<PhotoSource> photos;
    public final Provider<StyleConfiguration> themeConfig;
    public final Provider<DeviceInfo> deviceInfo;
    public final Provider<PrismColorPalette> palette;

    /**
     * Only stores the providers. None is called until get().
     */
    public ServiceFactory(HomeFeedDependenciesModule component, Provider<Boolean> enabled,
            Provider<StringHelper> helper, Provider<ComponentActionSink> sink,
            Provider<TelemetrySubcomponent> telemetry, 
            Provider<ImageResourceIdProvider> imageIds,
            Provider<ColorTokens> colors, 
            Provider<ListSectionRenderer> listSectionRenderer,
            Provider<ScreenFactory> screenFactory, 
            Provider<ComponentBinding.ComponentBinder2> binder,
            Provider<TextFieldProvider> textField, 
            Provider<NotificationHelper> notifications,
            Provider<UriProvider> uriProvider, 
            Provider<DataSource> dataSource,
            Provider<ComponentLoader> loader, Provider<PhotoSource> photos,
            Provider<StyleConfiguration> themeConfig,
            Provider<DeviceInfo> deviceInfo,
            Provider<PrismColorPalette> palette) {
        this.component = component;
        this.enabled = enabled;
        this.helper = helper;
        this.sink = sink;
        this.telemetry = telemetry;
        this.imageIds = imageIds;
        this.colors = colors;
        this.listSectionRenderer = listSectionRenderer;
        this.screenFactory = screenFactory;
        this.binder = binder;
        this.textField = textField;
        this.notifications = notifications;
        this.uriProvider = uriProvider;
        this.dataSource = dataSource;
        this.loader = loader;
        this.photos = photos;
        this.themeConfig = themeConfig;
        this.deviceInfo = deviceInfo;
        this.palette = palette;
    }

    /**
     * Same as the constructor, with the same positional order.
     */
    public static ServiceFactory create(HomeFeedDependenciesModule component, Provider<Boolean> enabled,
            Provider<StringHelper> helper, 
            Provider<ComponentActionSink> sink,
            Provider<TelemetrySubcomponent> telemetry, 
            Provider<ImageResourceIdProvider> imageIds,
            Provider<ColorTokens> colors,
            Provider<ListSectionRenderer> listSectionRenderer,
            Provider<ScreenFactory> screenFactory, 
            Provider<ComponentBinding.ComponentBinder2> binder,
            Provider<TextFieldProvider> textField,
            Provider<NotificationHelper> notifications,
            Provider<UriProvider> uriProvider, 
            Provider<DataSource> dataSource,
            Provider<ComponentLoader> loader, 
            Provider<PhotoSource> photos,
            Provider<StyleConfiguration> themeConfig,
            Provider<DeviceInfo> deviceInfo,
            Provider<PrismColorPalette> palette) {
        return new ServiceFactory(component, enabled, helper, sink, telemetry, imageIds, colors,
                listSectionRenderer, screenFactory, binder, textField, notifications, uriProvider,
                dataSource, loader, photos, themeConfig, deviceInfo, palette);
    }

    /**
     * All arguments are forwarded by position to createComponentRenderer. The order here, in get()
     * and in that call must stay aligned.
     */
    public static ComponentSource.ComponentResult provideService(HomeFeedDependenciesModule component,
            boolean enabled, StringHelper helper, ComponentActionSink sink,
            TelemetrySubcomponent telemetry, ImageResourceIdProvider imageIds,
            ColorTokens colors, ListSectionRenderer listSectionRenderer,
            ScreenFactory screenFactory, ComponentBinding.ComponentBinder2 binder,
            TextFieldProvider textField, NotificationHelper notifications,
            UriProvider uriProvider, DataSource dataSource, ComponentLoader loader,
            PhotoSource photos, StyleConfiguration themeConfig, 
            DeviceInfo deviceInfo,
            PrismColorPalette palette) {
        ComponentSource.ComponentResult result = component.createComponentRenderer(enabled, helper,
                sink, telemetry, imageIds, colors, listSectionRenderer, screenFactory, binder,
                textField, notifications, uriProvider, dataSource, loader, photos, themeConfig,
                deviceInfo, palette);
        // What the component returns is passed through f.e before it is returned.
        ComponentSource.ComponentResult instance = (ComponentSource.ComponentResult) f.e(result);
        return instance;
    }

    @Override
    public ComponentSource.ComponentResult get() {
        HomeFeedDependenciesModule component = this.component;
        boolean enabled = this.enabled.get().booleanValue();
        StringHelper helper = this.helper.get();
        ComponentActionSink sink = this.sink.get();
        TelemetrySubcomponent telemetry = this.telemetry.get();
        ImageResourceIdProvider imageIds = this.imageIds.get();
        ColorTokens colors = this.colors.get();
        // The local name differs from the field, but it holds the same ListSectionRenderer.
        ListSectionRenderer listRenderer = this.listSectionRenderer.get();
        ScreenFactory screenFactory = this.screenFactory.get();
        ComponentBinding.ComponentBinder2 binder = this.binder.get();
        TextFieldProvider textField = this.textField.get();
        NotificationHelper notifications = this.notifications.get();
        UriProvider uriProvider = this.uriProvider.get();
        DataSource dataSource = this.dataSource.get();
        ComponentLoader loader = this.loader.get();
        PhotoSource photos = this.photos.get();
        StyleConfiguration themeConfig = this.themeConfig.get();
        DeviceInfo deviceInfo = this.deviceInfo.get();
        PrismColorPalette palette = this.palette.get();
        return ServiceFactory.provideService(component, enabled, helper, sink, telemetry, imageIds,
                colors, listRenderer, screenFactory, binder, textField, notifications, uriProvider,
                dataSource, loader, photos, themeConfig, deviceInfo, palette);
    }
}
