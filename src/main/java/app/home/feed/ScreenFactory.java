/*
 * Supplies a SectionComposable that ContentViewSource builds from a ComponentFactoryHolder,
 * LayoutArguments, ViewDependencies and an IntegerHelper. This class shares its simple name with
 * app.ui.common.ScreenFactory, which ItemsFactory imports; without an import, ScreenFactory in
 * this package means this class. get() resolves the four providers on each call and forwards them
 * through provideScreen to createSectionComposable.
 */
package app.home.feed;

import app.di.ComponentFactoryHolder;
import app.zalratia.LayoutArguments;
import app.zalratia.ViewDependencies;
import dagger.internal.Provider;
import entity.layout.view.SectionComposable;
import helpers.IntegerHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenFactory implements Factory<SectionComposable> {
  private final ContentViewSource module;

  private final Provider<ComponentFactoryHolder> componentFactoryProvider;

  private final Provider<LayoutArguments> layoutArgumentsProvider;

  private final Provider<ViewDependencies> viewDependenciesProvider;

  private final Provider<IntegerHelper> integerProvider;

  public ScreenFactory(ContentViewSource module,
      Provider<ComponentFactoryHolder> componentFactoryProvider,
      Provider<LayoutArguments> layoutArgumentsProvider,
      Provider<ViewDependencies> viewDependenciesProvider,
      Provider<IntegerHelper> integerProvider) {
    this.module = module;
    this.componentFactoryProvider = componentFactoryProvider;
    this.layoutArgumentsProvider = layoutArgumentsProvider;
    this.viewDependenciesProvider = viewDependenciesProvider;
    this.integerProvider = integerProvider;
  }

  public static ScreenFactory create(ContentViewSource module,
      Provider<ComponentFactoryHolder> componentFactoryProvider,
      Provider<LayoutArguments> layoutArgumentsProvider,
      Provider<ViewDependencies> viewDependenciesProvider,
      Provider<IntegerHelper> integerProvider) {
    return new ScreenFactory(module, componentFactoryProvider, layoutArgumentsProvider, viewDependenciesProvider, integerProvider);
  }

  public static SectionComposable provideScreen(ContentViewSource instance,
      ComponentFactoryHolder componentFactoryHolder, LayoutArguments layoutArguments,
      ViewDependencies dependencies, IntegerHelper integer) {
    // NavigatorFactory takes a SectionComposable as its last input. A null from
    // createSectionComposable throws NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.createSectionComposable(componentFactoryHolder, layoutArguments, dependencies, integer));
  }

  @Override public SectionComposable get() {
    // Providers are asked in the order component factory, layout arguments, view dependencies,
    // integer helper. An exception from one stops the rest.
    return provideScreen(module, componentFactoryProvider.get(), layoutArgumentsProvider.get(), viewDependenciesProvider.get(), integerProvider.get());
  }
}
