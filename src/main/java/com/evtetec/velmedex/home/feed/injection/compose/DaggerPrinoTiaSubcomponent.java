package com.evtetec.velmedex.home.feed.injection.compose;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelStoreOwner;
import actions.ComponentActionSink;
import app.injection.EventComponent;
import app.prinotia.injection.ComponentProviderFactory;
import app.prinotia.injection.ComposeModule;
import app.prinotia.injection.ScrollStateModule;
import cards.lists.DefaultLazyContainerScrollStateProvider;
import com.google.common.base.Optional;
import components.ComponentCatalog;
import app.di.ServiceSubcomponent;
import app.home.feed2.DependencyHolder;
import courier.Courier;
import deeplink.DeepLinkFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import prinotia.PrinoTiaArguments;
import prinotia.PrinoTiaDependencies;

/**
 * The component feed of one section of the home tab's layout: the implementation of
 * DependencyHolder that DaggerHomeFeedLayoutSubcomponent's sections are drawn with (through
 * HomeFeedLayoutDependenciesModule.provideSectionComposable), one per section, store and
 * lifecycle. Its PrinoTiaDependencies come from {@link HomeSectionFeedModule}, with the content
 * loaded through the service subcomponent's prinoTiaRepository() and the cards' links opened
 * through the activity's deep-link factory. Where the parent hands it the
 * component compose subcomponent's factory, each section gets its own EventComponent
 * (ScrollStateModule, over the section's list state) whose catalog binds the components that the
 * home's card catalog has no binder for, and whose action sink takes their actions (ComposeModule).
 */
public final class DaggerPrinoTiaSubcomponent implements DependencyHolder {
  public final DaggerPrinoTiaSubcomponent self = this;

  public final Factory factory;

  public Provider<PrinoTiaArguments> argumentsProvider;

  public Provider<ViewModelStoreOwner> viewModelStoreOwnerProvider;

  public Provider<Lifecycle> lifecycleProvider;

  public Provider<DefaultLazyContainerScrollStateProvider> listStateProvider;

  public Provider<EventComponent> componentComposeSubcomponentProvider;

  public Provider<ComponentCatalog> componentComposeCatalogProvider;

  public Provider<ComponentActionSink> componentActionSinkProvider;

  public Provider<PrinoTiaDependencies> prinoTiaDependenciesProvider;

  /**
   * Returns a new builder on every call. Its build() makes the section feeds' factory of one home
   * activity.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every input but the component compose subcomponent's factory is required; a missing one fails
   * in build() with IllegalStateException.
   */
  public static final class Builder {
    private AppCompatActivity activity;

    private ServiceSubcomponent serviceSubcomponent;

    private Courier courier;

    private EventComponent.Factory componentComposeSubcomponentFactory;

    private DeepLinkFactory deepLinkFactory;

    public Builder activity(AppCompatActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    public Builder serviceSubcomponent(ServiceSubcomponent serviceSubcomponent) {
      this.serviceSubcomponent = Preconditions.checkNotNull(serviceSubcomponent);
      return this;
    }

    public Builder courier(Courier courier) {
      this.courier = Preconditions.checkNotNull(courier);
      return this;
    }

    public Builder componentComposeSubcomponentFactory(EventComponent.Factory componentComposeSubcomponentFactory) {
      this.componentComposeSubcomponentFactory = Preconditions.checkNotNull(componentComposeSubcomponentFactory);
      return this;
    }

    public Builder deepLinkFactory(DeepLinkFactory deepLinkFactory) {
      this.deepLinkFactory = Preconditions.checkNotNull(deepLinkFactory);
      return this;
    }

    public Factory build() {
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      Preconditions.checkBuilderRequirement(serviceSubcomponent, ServiceSubcomponent.class);
      Preconditions.checkBuilderRequirement(courier, Courier.class);
      Preconditions.checkBuilderRequirement(deepLinkFactory, DeepLinkFactory.class);
      return new Factory(this);
    }
  }

  /**
   * What the sections of one home activity share: the activity, the repository and the courier.
   */
  public static final class Factory implements DependencyHolder.Builder {
    public final HomeSectionFeedModule homeSectionFeedModule = new HomeSectionFeedModule();

    public final ComposeModule composeModule = new ComposeModule();

    public final ScrollStateModule scrollStateModule = new ScrollStateModule();

    public final Builder builder;

    public Factory(Builder builder) {
      this.builder = builder;
    }

    @Override
    public DependencyHolder create(PrinoTiaArguments args, ViewModelStoreOwner viewModelStoreOwner,
        Lifecycle lifecycle) {
      Preconditions.checkNotNull(args);
      Preconditions.checkNotNull(viewModelStoreOwner);
      Preconditions.checkNotNull(lifecycle);
      return new DaggerPrinoTiaSubcomponent(this, args, viewModelStoreOwner, lifecycle);
    }
  }

  public DaggerPrinoTiaSubcomponent(Factory factory, PrinoTiaArguments args,
      ViewModelStoreOwner viewModelStoreOwner, Lifecycle lifecycle) {
    this.factory = factory;
    initialize(factory.homeSectionFeedModule, args, viewModelStoreOwner, lifecycle);
  }

  public final void initialize(final HomeSectionFeedModule module, final PrinoTiaArguments args,
      final ViewModelStoreOwner viewModelStoreOwner, final Lifecycle lifecycle) {
    final Builder builder = factory.builder;
    this.argumentsProvider = InstanceFactory.create(args);
    this.viewModelStoreOwnerProvider = InstanceFactory.create(viewModelStoreOwner);
    this.lifecycleProvider = InstanceFactory.create(lifecycle);
    this.listStateProvider = DoubleCheck.provider(factory.composeModule::provideListState);
    if (builder.componentComposeSubcomponentFactory != null) {
      this.componentComposeSubcomponentProvider = DoubleCheck.provider(() -> factory.scrollStateModule
          .provideScrollState(builder.activity, builder.componentComposeSubcomponentFactory,
              Optional.of(listStateProvider.get())));
      this.componentComposeCatalogProvider = () -> componentComposeSubcomponentProvider.get().getCatalog();
      this.componentActionSinkProvider =
          ComponentProviderFactory.create(factory.composeModule, componentComposeSubcomponentProvider);
    } else {
      this.componentComposeCatalogProvider = () -> null;
      this.componentActionSinkProvider = () -> null;
    }
    this.prinoTiaDependenciesProvider = DoubleCheck.provider(() -> module.providePrinoTiaDependencies(
        builder.activity,
        argumentsProvider.get(),
        viewModelStoreOwnerProvider.get(),
        lifecycleProvider.get(),
        builder.serviceSubcomponent,
        builder.deepLinkFactory,
        // The layout screen's scroll-to-top requests come on where the section is drawn (LayoutSectionFactory).
        io.reactivex.Observable.empty(),
        builder.courier,
        componentComposeCatalogProvider.get(),
        componentActionSinkProvider.get(),
        listStateProvider.get()));
  }

  @Override
  public PrinoTiaDependencies getDependencies() {
    return prinoTiaDependenciesProvider.get();
  }
}
