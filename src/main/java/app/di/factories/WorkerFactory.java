/*
 * Supplies the EffectHandler that SettingsModule.createSettingsInteractor builds from nine
 * dependencies, two of them raw callbacks. The constructor, create, provideWorker and the module
 * call all use the same order, so values pass straight through. get() resolves every provider on
 * each call, left to right.
 */
package app.di.factories;

import courier.Courier;
import deeplink.DeepLinkFactory;
import navigation.ExternalWebViewNavigator;
import navigation.IdentityNavigator;
import navigation.HomeStyleProvider;
import share.ShareHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.mvi.AndroidMviCycleFacade;
import app.mvi.EffectHandler;

public final class WorkerFactory implements Factory {
    /**
     * Despite its name, this supplies the AndroidMviCycleFacade, the second argument.
     */
    public final Provider<AndroidMviCycleFacade> contextProvider;
    /**
     * Raw Function1, the third argument to the module.
     */
    public final Provider<Function1> callbackProvider;
    public final Provider<HomeStyleProvider> handlerProvider;
    public final Provider<ShareHelper> monitorProvider;
    /**
     * The module is held directly, so one instance serves every get().
     */
    public final SettingsModule parent;
    public final Provider<ExternalWebViewNavigator> paramsProvider;
    public final Provider<Courier> processorProvider;
    /**
     * Supplies the DeepLinkFactory, the sixth argument, whatever the field name suggests.
     */
    public final Provider<DeepLinkFactory> clockProvider;
    public final Provider<IdentityNavigator> sourceProvider;
    /**
     * Raw Function0, which comes last in every parameter list here.
     */
    public final Provider<Function0> onDoneProvider;

    /**
     * Function1 and Function0 are raw types, so the compiler cannot catch a wrong callback. Keep
     * them in the positions createSettingsInteractor expects.
     */
    public WorkerFactory(SettingsModule settingsModule, Provider<ExternalWebViewNavigator> provider, Provider<AndroidMviCycleFacade> provider2, Provider<Function1> provider3, Provider<IdentityNavigator> provider4, Provider<HomeStyleProvider> provider5, Provider<DeepLinkFactory> provider6, Provider<Courier> provider7, Provider<ShareHelper> provider8, Provider<Function0> provider9) {
        this.parent = settingsModule;
        this.paramsProvider = provider;
        this.contextProvider = provider2;
        this.callbackProvider = provider3;
        this.sourceProvider = provider4;
        this.handlerProvider = provider5;
        this.clockProvider = provider6;
        this.processorProvider = provider7;
        this.monitorProvider = provider8;
        this.onDoneProvider = provider9;
    }

    public static WorkerFactory create(SettingsModule settingsModule, Provider<ExternalWebViewNavigator> provider, Provider<AndroidMviCycleFacade> provider2, Provider<Function1> provider3, Provider<IdentityNavigator> provider4, Provider<HomeStyleProvider> provider5, Provider<DeepLinkFactory> provider6, Provider<Courier> provider7, Provider<ShareHelper> provider8, Provider<Function0> provider9) {
        return new WorkerFactory(settingsModule, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * The parameters homeParams and homeSource are the ExternalWebViewNavigator and the
     * IdentityNavigator. A null handler from the module raises a NullPointerException.
     */
    public static EffectHandler provideWorker(SettingsModule settingsModule, ExternalWebViewNavigator homeParams, AndroidMviCycleFacade androidMviCycleFacade, Function1 function1, IdentityNavigator homeSource, HomeStyleProvider homeStyleProvider, DeepLinkFactory deepLinkFactory, Courier courier, ShareHelper shareHelper, Function0 function0) {
        return (EffectHandler) Preconditions.checkNotNullFromProvides(settingsModule.createSettingsInteractor(homeParams, androidMviCycleFacade, function1, homeSource, homeStyleProvider, deepLinkFactory, courier, shareHelper, function0));
    }

    @Override
    public EffectHandler get() {
        // A provider that throws stops the call before later providers and the module are reached.
        return provideWorker(this.parent, this.paramsProvider.get(), this.contextProvider.get(), this.callbackProvider.get(), this.sourceProvider.get(), this.handlerProvider.get(), this.clockProvider.get(), this.processorProvider.get(), this.monitorProvider.get(), this.onDoneProvider.get());
    }
}
