/*
 * Supplies an EffectHandler that HomeModule.createDeepLinkHandler builds from five dependencies.
 * get() resolves all five providers in field order, casts each value and calls the static
 * providePlayer, which null-checks the result. Each call resolves and builds again, because this
 * class keeps only the module and the providers.
 */
package app.di5;

import courier.Courier;

import deeplink.DeepLinkFactory;

import activityhelper.ActivityHelper;

import app.mvi.EffectHandler;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PlayerFactory implements Factory {
    /**
     * Module whose createDeepLinkHandler does the building; this factory only gathers its
     * arguments.
     */
    public final HomeModule component;
    /**
     * Provider order is DeepLinkFactory, ActivityHelper, Courier, then two PublishRelay values. The
     * fourth is passed as scheduler and the fifth as workerScheduler.
     */
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;

    /**
     * Stores the providers without calling them, so nothing is resolved until get().
     */
    public PlayerFactory(
        HomeModule component,
        Provider firstProvider,
        Provider secondProvider,
        Provider thirdProvider,
        Provider fourthProvider,
        Provider fifthProvider
    ) {
        this.component = component;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    /**
     * The argument order is the same as the constructor's and as providePlayer's parameters.
     */
    public static PlayerFactory create(
        HomeModule component,
        Provider firstProvider,
        Provider secondProvider,
        Provider thirdProvider,
        Provider fourthProvider,
        Provider fifthProvider
    ) {
        return new PlayerFactory(component, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
    }

    /**
     * Builds an EffectHandler through component.createDeepLinkHandler and passes it through
     * checkNotNullFromProvides.
     */
    public static EffectHandler providePlayer(
        HomeModule component,
        DeepLinkFactory deepLinkFactory,
        ActivityHelper activityHelper,
        Courier courier,
        PublishRelay scheduler,
        PublishRelay workerScheduler
    ) {
        final EffectHandler player = component.createDeepLinkHandler(deepLinkFactory, activityHelper, courier, scheduler, workerScheduler);
        return (EffectHandler) Preconditions.checkNotNullFromProvides(player);
    }

    public EffectHandler get() {
        // A provider of the wrong type is caught at runtime with ClassCastException. However,
        // fourthProvider and fifthProvider both cast to PublishRelay, so swapping them passes the
        // casts. SchedulerFactory and WorkerSchedulerFactory both yield that type.
        return PlayerFactory.providePlayer(this.component, (DeepLinkFactory) this.firstProvider.get(), (ActivityHelper) this.secondProvider.get(), (Courier) this.thirdProvider.get(), (PublishRelay) this.fourthProvider.get(), (PublishRelay) this.fifthProvider.get());
    }
}
