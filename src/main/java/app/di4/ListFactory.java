/*
 * Supplies a List from MviModule.createAdditionalIntents, which takes a Set, an MviView and a
 * Kotlin Function2, each drawn from its own provider. get() resolves the three in that order and
 * passes them through the static provideList. No result is kept between calls.
 */
package app.di4;

import app.mvi.MviView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function2;

public final class ListFactory implements Factory {
  public final MviModule module;

  public final Provider<Set> setProvider;

  public final Provider<MviView> viewProvider;

  public final Provider<Function2> functionProvider;

  public ListFactory(MviModule module, Provider<Set> setProvider,
      Provider<MviView> viewProvider, Provider<Function2> functionProvider) {
    this.module = module;
    this.setProvider = setProvider;
    this.viewProvider = viewProvider;
    this.functionProvider = functionProvider;
  }

  public static ListFactory create(MviModule module, Provider<Set> setProvider,
      Provider<MviView> viewProvider, Provider<Function2> functionProvider) {
    return new ListFactory(module, setProvider, viewProvider, functionProvider);
  }

  public static List provideList(MviModule instance, Set set, MviView view, Function2 function) {
    // Set, List and Function2 are raw types, so no element types are checked here. A null list
    // makes checkNotNullFromProvides throw NullPointerException.
    return (List) Preconditions.checkNotNullFromProvides(instance.createAdditionalIntents(set, view, function));
  }

  @Override
  public List get() {
    return provideList(module, setProvider.get(), viewProvider.get(), functionProvider.get());
  }
}
