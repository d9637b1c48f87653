package app.di2;

import helpers.IntegerHelper;
import helpers.StringHelper;

import app.browse.PrinoTiaMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ConfigProvider implements Factory {
  /**
   * Builds the PrinoTiaMapper via provideDataMapper from a string helper and an integer
   * helper.
   */
  public static PrinoTiaMapper provideConfig(
      BrowseModule instance,
      StringHelper stringHelper,
      IntegerHelper integerHelper) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideDataMapper(stringHelper, integerHelper));
  }
}
