/*
 * Collects six inputs and forwards them unchanged to provideComponentBinders on
 * ArticleFeedDependenciesModule, which returns the builder. Four of the inputs have the same
 * ComponentBinder2 type, so only their position tells them apart. The constructor, create,
 * provideParserResult and the module call all keep the order first, second, third, fourth.
 * CueFactory produces that binder type.
 */
package app.article.di;

import article.ArticleFeedDependenciesModule;
import helpers.StringHelper;

import dagger.internal.Provider;

import actions.ComponentActionSink;
import binding.ComponentBinding;
import components.ComponentCatalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds ComponentCatalog.Builder from a StringHelper, a ComponentActionSink and four
 * ComponentBinder2 instances.
 */
public final class ParserResultFactory implements Factory<ComponentCatalog.Builder> {
  public final ArticleFeedDependenciesModule component;

  public final Provider<StringHelper> sourceProvider;

  public final Provider<ComponentActionSink> parserProvider;

  /**
   * First of four binder providers of the same type; swapping any two at construction still
   * compiles but changes which binder fills each slot of the module call.
   */
  public final Provider<ComponentBinding.ComponentBinder2> firstProvider;

  public final Provider<ComponentBinding.ComponentBinder2> secondProvider;

  public final Provider<ComponentBinding.ComponentBinder2> thirdProvider;

  public final Provider<ComponentBinding.ComponentBinder2> fourthProvider;

  /**
   * Each binder parameter is stored in the field with the same ordinal name, so the position of an
   * argument here fixes its slot in the module call.
   */
  public ParserResultFactory(ArticleFeedDependenciesModule component,
      Provider<StringHelper> sourceProvider, Provider<ComponentActionSink> parserProvider,
      Provider<ComponentBinding.ComponentBinder2> firstProvider, Provider<ComponentBinding.ComponentBinder2> secondProvider,
      Provider<ComponentBinding.ComponentBinder2> thirdProvider, Provider<ComponentBinding.ComponentBinder2> fourthProvider) {
    this.component = component;
    this.sourceProvider = sourceProvider;
    this.parserProvider = parserProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static ParserResultFactory create(ArticleFeedDependenciesModule component,
      Provider<StringHelper> sourceProvider, Provider<ComponentActionSink> parserProvider,
      Provider<ComponentBinding.ComponentBinder2> firstProvider, Provider<ComponentBinding.ComponentBinder2> secondProvider,
      Provider<ComponentBinding.ComponentBinder2> thirdProvider, Provider<ComponentBinding.ComponentBinder2> fourthProvider) {
    return new ParserResultFactory(component, sourceProvider, parserProvider, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static ComponentCatalog.Builder provideParserResult(ArticleFeedDependenciesModule component,
      StringHelper source, ComponentActionSink parser, ComponentBinding.ComponentBinder2 first,
      ComponentBinding.ComponentBinder2 second, ComponentBinding.ComponentBinder2 third, ComponentBinding.ComponentBinder2 fourth) {
    // Arguments are passed by position, source and parser first, then the four binders; a null
    // builder from the module throws NullPointerException.
    return Preconditions.checkNotNull(component.provideComponentBinders(source, parser, first, second, third, fourth));
  }

  @Override
  public ComponentCatalog.Builder get() {
    // Providers resolve left to right, so firstProvider is called before secondProvider on every
    // get().
    return provideParserResult(component, sourceProvider.get(), parserProvider.get(), firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
