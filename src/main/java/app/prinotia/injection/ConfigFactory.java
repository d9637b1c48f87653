/*
 * Supplies a DownloadStateResult.ComponentPersonalizationBuilder from
 * PrinoTiaModule3.createDefaultPersonalizationFactory, which takes no inputs. Each get() calls the
 * module again, and a null result raises NullPointerException.
 */
package app.prinotia.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import downloadstate.DownloadStateResult;

public final class ConfigFactory implements Factory {
  private final PrinoTiaModule3 module;

  public ConfigFactory(PrinoTiaModule3 module) {
    this.module = module;
  }

  @Override
  public DownloadStateResult.ComponentPersonalizationBuilder get() {
    return provideConfig(module);
  }

  public static ConfigFactory create(PrinoTiaModule3 module) {
    return new ConfigFactory(module);
  }

  public static DownloadStateResult.ComponentPersonalizationBuilder provideConfig(
      PrinoTiaModule3 module) {
    return Preconditions.checkNotNullFromProvides(module.createDefaultPersonalizationFactory());
  }
}
