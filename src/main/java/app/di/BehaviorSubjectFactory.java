/*
 * Supplies a BehaviorSubject from AppModule.createBehaviorSubject. Every get() calls the module
 * again, so whether subscribers share one subject depends on the module or on scoping around this
 * factory.
 */
package app.di;

import io.reactivex.subjects.BehaviorSubject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BehaviorSubjectFactory implements Factory<BehaviorSubject> {
  public final AppModule module;

  public BehaviorSubjectFactory(AppModule module) {
    this.module = module;
  }

  public static BehaviorSubjectFactory create(AppModule module) {
    return new BehaviorSubjectFactory(module);
  }

  public static BehaviorSubject provideBehaviorSubject(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createBehaviorSubject());
  }

  @Override
  public BehaviorSubject get() {
    return provideBehaviorSubject(module);
  }
}
