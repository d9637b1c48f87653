/*
 * Collects a boolean flag, string and notification helpers, an action sink, telemetry, image,
 * color, text and card style providers, a ListSectionRenderer, a ScreenFactory, a binder, a
 * UriProvider, device info, a theme configuration and a color palette. It forwards all of them by
 * position to the component's createComponentRenderer. get() resolves each provider once per call,
 * unboxes the flag, and hands every value to the static provideService. ListSectionRenderer and
 * ScreenFactory are the types PresenterFactory and SettingsFactory provide, and StringHelper and
 * ColorTokens also feed SettingsFactory.
 */
package app.home.feed2;

import tokens.ColorTokens;

import app.ui.common.ScreenFactory;
import app.ui.common.UriProvider;

import actions.ComponentActionSink;
import binding.ComponentBinding;
import components.ComponentCatalog;

import dagger.internal.Provider;

import actioncards.ActionCardStyleProvider;

import device.DeviceInfo;

import app.di.TelemetrySubcomponent;

import helpers.NotificationHelper;
import helpers.StringHelper;

import cards.lists.ListSectionRenderer;

import segments.SegmentsControlsStyleProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import cardstyles.StackedCardStyleProvider;

import images.ImageResourceIdProvider;
import providers.TextStyleProvider;

import app.ui.modules.ThemeConfiguration;

import theme.PrismColorPalette;

/**
 * Provider for ComponentCatalog.Builder. It gathers eighteen inputs plus the component and
 * forwards them to createComponentRenderer.
 */
public final class ServiceFactory implements Factory {

    /**
     * The component is held directly and is the same object for every get(); only the eighteen
     * inputs after it come from providers.
     */
    public final HomeFeedDependenciesModule component;
    /**
     * This provider is boxed. get() unboxes it, so a null Boolean throws NullPointerException
     * before the component is called.
     */
    public final Provider<Boolean> enabled;
    public final Provider<StringHelper> helper;
    public final Provider<ComponentActionSink> sink;
    public final Provider<TelemetrySubcomponent> telemetry;
    public final Provider<ImageResourceIdProvider> imageIds;
    public final Provider<ColorTokens> colors;
    public final Provider<ListSectionRenderer> listSectionRenderer;
    public final Provider<ScreenFactory> screenFactory;
    /**
     * binder holds the nested ComponentBinding.ComponentBinder2 type and goes in ninth position,
     * after screenFactory.
     */
    public final Provider<ComponentBinding.ComponentBinder2> binder;
    /**
     * From here on, several names do not match their types: textField holds a TextStyleProvider,
     * dataSource an ActionCardStyleProvider, loader a SegmentsControlsStyleProvider and photos a
     * StackedCardStyleProvider. Match by type when editing.
     */
    public final Provider<TextStyleProvider> textField;
    public final Provider<NotificationHelper> notifications;
    public final Provider<UriProvider> uriProvider;
    public final Provider<ActionCardStyleProvider> dataSource;
    public final Provider<SegmentsControlsStyleProvider> loader;
    public final Provider<StackedCardStyleProvider> photos;
    /**
     * This ThemeConfiguration is the app.ui.modules type, a different class from the one
     * ScreenPresenterModule uses.
     */
    public final Provider<ThemeConfiguration> themeConfig;
    public final Provider<DeviceInfo> deviceInfo;
    public final Provider<PrismColorPalette> palette;

    /**
     * Stores the providers without reading them; even the flag is resolved only in get().
     */
    public ServiceFactory(HomeFeedDependenciesModule component, Provider<Boolean> enabled,
            Provider<StringHelper> helper, Provider<ComponentActionSink> sink,
            Provider<TelemetrySubcomponent> telemetry, 
            Provider<ImageResourceIdProvider> imageIds,
            Provider<ColorTokens> colors, 
            Provider<ListSectionRenderer> listSectionRenderer,
            Provider<ScreenFactory> screenFactory, 
            Provider<ComponentBinding.ComponentBinder2> binder,
            Provider<TextStyleProvider> textField, 
            Provider<NotificationHelper> notifications,
            Provider<UriProvider> uriProvider, 
            Provider<ActionCardStyleProvider> dataSource,
            Provider<SegmentsControlsStyleProvider> loader, Provider<StackedCardStyleProvider> photos,
            Provider<ThemeConfiguration> themeConfig,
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
     * Does the same as the constructor with no extra checks. Its argument order must stay aligned
     * with the constructor, the fields and provideService.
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
            Provider<TextStyleProvider> textField,
            Provider<NotificationHelper> notifications,
            Provider<UriProvider> uriProvider, 
            Provider<ActionCardStyleProvider> dataSource,
            Provider<SegmentsControlsStyleProvider> loader, 
            Provider<StackedCardStyleProvider> photos,
            Provider<ThemeConfiguration> themeConfig,
            Provider<DeviceInfo> deviceInfo,
            Provider<PrismColorPalette> palette) {
        return new ServiceFactory(component, enabled, helper, sink, telemetry, imageIds, colors,
                listSectionRenderer, screenFactory, binder, textField, notifications, uriProvider,
                dataSource, loader, photos, themeConfig, deviceInfo, palette);
    }

    /**
     * Static form for callers that already hold the values. It takes the flag as a primitive, so a
     * null flag cannot reach the component through this path.
     */
    public static ComponentCatalog.Builder provideService(HomeFeedDependenciesModule component,
            boolean enabled, StringHelper helper, ComponentActionSink sink,
            TelemetrySubcomponent telemetry, ImageResourceIdProvider imageIds,
            ColorTokens colors, ListSectionRenderer listSectionRenderer,
            ScreenFactory screenFactory, ComponentBinding.ComponentBinder2 binder,
            TextStyleProvider textField, NotificationHelper notifications,
            UriProvider uriProvider, ActionCardStyleProvider dataSource, SegmentsControlsStyleProvider loader,
            StackedCardStyleProvider photos, ThemeConfiguration themeConfig, 
            DeviceInfo deviceInfo,
            PrismColorPalette palette) {
        // The values reach createComponentRenderer in exactly the order of this parameter list,
        // minus the component: enabled first and palette last.
        ComponentCatalog.Builder result = component.createComponentRenderer(enabled, helper,
                sink, telemetry, imageIds, colors, listSectionRenderer, screenFactory, binder,
                textField, notifications, uriProvider, dataSource, loader, photos, themeConfig,
                deviceInfo, palette);
        // What the component returns is passed through checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(result);
    }

    /**
     * Nothing is cached: each call reads all eighteen providers and asks the component for a new
     * builder. If a provider throws, the providers after it are not read.
     */
    @Override
    public ComponentCatalog.Builder get() {
        HomeFeedDependenciesModule component = this.component;
        // For example, a provider yielding Boolean.TRUE gives enabled = true, while one yielding
        // null throws here, before any other provider is read.
        boolean enabled = this.enabled.get().booleanValue();
        StringHelper helper = this.helper.get();
        ComponentActionSink sink = this.sink.get();
        TelemetrySubcomponent telemetry = this.telemetry.get();
        ImageResourceIdProvider imageIds = this.imageIds.get();
        ColorTokens colors = this.colors.get();
        // The local variable is named listRenderer while the field is listSectionRenderer. It is
        // passed in seventh position, right after colors.
        ListSectionRenderer listRenderer = this.listSectionRenderer.get();
        ScreenFactory screenFactory = this.screenFactory.get();
        ComponentBinding.ComponentBinder2 binder = this.binder.get();
        TextStyleProvider textField = this.textField.get();
        NotificationHelper notifications = this.notifications.get();
        UriProvider uriProvider = this.uriProvider.get();
        ActionCardStyleProvider dataSource = this.dataSource.get();
        SegmentsControlsStyleProvider loader = this.loader.get();
        StackedCardStyleProvider photos = this.photos.get();
        ThemeConfiguration themeConfig = this.themeConfig.get();
        DeviceInfo deviceInfo = this.deviceInfo.get();
        PrismColorPalette palette = this.palette.get();
        // Values go out in the same order they were read, matching provideService's parameter
        // list.
        return ServiceFactory.provideService(component, enabled, helper, sink, telemetry, imageIds,
                colors, listRenderer, screenFactory, binder, textField, notifications, uriProvider,
                dataSource, loader, photos, themeConfig, deviceInfo, palette);
    }
}
