package app.di.factory2;

import app.di6.ActivityMviComponent;

import courier.Courier;

import dagger.internal.Provider;

import group.Group.Builder;

import na0.d;
import na0.f;

/**
 * Builds a Courier from an ActivityMviComponent and the group.Group.Builder that ConfigFactory2
 * supplies.
 */
public final class PipelineFactory implements d {
  public final GroupContextModule module;

  /**
   * Despite its name, this holds the ActivityMviComponent that is passed to createGroupCourier.
   */
  public final Provider<ActivityMviComponent> schedulerProvider;

  public final Provider<Builder> sessionProvider;

  public PipelineFactory(GroupContextModule module,
      Provider<ActivityMviComponent> schedulerProvider,
      Provider<Builder> sessionProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static PipelineFactory create(GroupContextModule module,
      Provider<ActivityMviComponent> schedulerProvider,
      Provider<Builder> sessionProvider) {
    return new PipelineFactory(module, schedulerProvider, sessionProvider);
  }

  /**
   * The argument order follows createGroupCourier. The result passes through f.e.
   */
  public static Courier providePipeline(GroupContextModule instance, ActivityMviComponent scheduler,
      Builder session) {
    return f.e(instance.createGroupCourier(scheduler, session));
  }

  @Override
  public Courier get() {
    // Each call resolves both providers, so a new Builder arrives unless its provider caches.
    return providePipeline(module, schedulerProvider.get(), sessionProvider.get());
  }
}
