package app.di.factory2;

import group.Group.Builder;

import na0.d;
import na0.f;

/**
 * Supplies the group.Group.Builder that PipelineFactory takes through its sessionProvider.
 */
public final class ConfigFactory2 implements d {
  public final GroupContextModule module;

  public ConfigFactory2(GroupContextModule module) {
    this.module = module;
  }

  public static ConfigFactory2 create(GroupContextModule module) {
    return new ConfigFactory2(module);
  }

  /**
   * No inputs besides the module. The result passes through f.e.
   */
  public static Builder provideConfig(GroupContextModule instance) {
    return f.e(instance.createGroupBuilder());
  }

  @Override
  public Builder get() {
    return provideConfig(module);
  }
}
