/*
 * Assembles a ComponentCatalog from ten dependencies. get resolves each provider and passes the
 * values, in order, to the module's provideCarouselComponentCatalog. Construction only stores the
 * providers, and each get resolves every provider again and calls the module again, so no instance
 * is kept here. Four providers share the raw Optional type, so their position, not their type,
 * decides which module parameter each one fills. A null module result is rejected with
 * NullPointerException.
 */
package app.injection;

import injection.ComponentComposeModule;

import app.di.SessionComponent;

import com.google.common.base.Optional;

import app.cards.PhotoDeepLinkFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import actions.ComponentActionSink;
import components.ComponentCatalog;

import cards.lists.ListSectionRenderer;
import cards.lists.SectionRenderer;

public final class ProvideEventPresenterFactory implements Factory {
  public final ComponentComposeModule module;

  public final Provider<ListSectionRenderer> componentListHolderProvider;

  public final Provider<SectionRenderer> carouselFactoryProvider;

  /**
   * Feeds the PhotoDeepLinkFactory argument, which the static method names
   * brandSpecificTransformer.
   */
  public final Provider<PhotoDeepLinkFactory> photoLinkProvider;

  /**
   * Feeds the ComponentActionSink argument, which the static method names stateController.
   */
  public final Provider<ComponentActionSink> configProvider;

  /**
   * First of the four Optional arguments; it becomes brandCatalogOptionsOptional.
   */
  public final Provider<Optional> optionalProvider;

  /**
   * Second Optional argument; it becomes appBarLayout.
   */
  public final Provider<Optional> appbarLayoutProvider;

  /**
   * Third Optional argument; it becomes optionalStickyContainerLayout.
   */
  public final Provider<Optional> stickyContainerLayoutProvider;

  /**
   * Fourth Optional argument; it becomes recyclerViewOptional.
   */
  public final Provider<Optional> recyclerViewOptionalProvider;

  /**
   * Resolved last and passed as the deepLinkIntent argument.
   */
  public final Provider<SessionComponent> deepLinkIntentProvider;

  public ProvideEventPresenterFactory(
      ComponentComposeModule module,
      Provider<ListSectionRenderer> componentListHolderProvider,
      Provider<SectionRenderer> carouselFactoryProvider,
      Provider<PhotoDeepLinkFactory> photoLinkProvider,
      Provider<ComponentActionSink> configProvider,
        Provider<Optional> optionalProvider,
        Provider<Optional> appbarLayoutProvider,
      Provider<Optional> stickyContainerLayoutProvider,
      Provider<Optional> recyclerViewOptionalProvider,
      Provider<SessionComponent> deepLinkIntentProvider) {
    this.module = module;
    this.componentListHolderProvider = componentListHolderProvider;
    this.carouselFactoryProvider = carouselFactoryProvider;
    this.photoLinkProvider = photoLinkProvider;

    this.configProvider = configProvider;
    this.optionalProvider = optionalProvider;
    this.appbarLayoutProvider = appbarLayoutProvider;

    this.stickyContainerLayoutProvider = stickyContainerLayoutProvider;
    this.recyclerViewOptionalProvider = recyclerViewOptionalProvider;
    this.deepLinkIntentProvider = deepLinkIntentProvider;
  }

  @Override
  public ComponentCatalog get() {
    // Java evaluates arguments left to right, so the providers are resolved in field order on
    // every call, and any side effects of resolving them happen in that order.
    return provideEventPresenter(
            module,
        componentListHolderProvider.get(),
            carouselFactoryProvider.get(),
            photoLinkProvider.get(),

            configProvider.get(),
            optionalProvider.get(),
            appbarLayoutProvider.get(),

            stickyContainerLayoutProvider.get(),
            recyclerViewOptionalProvider.get(),
            deepLinkIntentProvider.get());
  }

  /**
   * These parameter names differ from the field names, but the positions match the constructor:
   * brandSpecificTransformerProvider is stored as photoLinkProvider and stateControllerProvider as
   * configProvider.
   */
  public static ProvideEventPresenterFactory create(
      ComponentComposeModule module,
      Provider<ListSectionRenderer> componentListHolderProvider,
      Provider<SectionRenderer> carouselFactoryProvider,
      Provider<PhotoDeepLinkFactory> brandSpecificTransformerProvider,

      Provider<ComponentActionSink> stateControllerProvider,
      Provider<Optional> optionalProvider,
      Provider<Optional> appbarLayoutProvider,

      Provider<Optional> stickyContainerLayoutProvider,
      Provider<Optional> recyclerViewOptionalProvider,
      Provider<SessionComponent> deepLinkIntentProvider) {
    return new ProvideEventPresenterFactory(module,
            componentListHolderProvider,
            carouselFactoryProvider,
            brandSpecificTransformerProvider,

            stateControllerProvider,
            optionalProvider,
            appbarLayoutProvider,

            stickyContainerLayoutProvider,
            recyclerViewOptionalProvider,
            deepLinkIntentProvider);
  }

  /**
   * Can be called without a factory instance when the caller already holds every dependency. The
   * argument order must match provideCarouselComponentCatalog, because swapping two of the
   * Optional values still compiles.
   */
  public static ComponentCatalog provideEventPresenter(
      ComponentComposeModule instance,
      ListSectionRenderer innerListFactory,
      SectionRenderer carouselFactory,
      PhotoDeepLinkFactory brandSpecificTransformer,

          ComponentActionSink stateController,
          Optional brandCatalogOptionsOptional,
          Optional appBarLayout,

      Optional optionalStickyContainerLayout,
          Optional recyclerViewOptional,
      SessionComponent deepLinkIntent) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideCarouselComponentCatalog(
            innerListFactory,
            carouselFactory,
            brandSpecificTransformer,

            stateController,
            brandCatalogOptionsOptional,
            appBarLayout,

            optionalStickyContainerLayout,
            recyclerViewOptional,
            deepLinkIntent));
  }
}
