package app.di2;

import helpers.IntegerHelper;
import helpers.StringHelper;

import app.browse.PrinoTiaMapper;

import na0.f;

public abstract class ConfigProvider implements na0.d {
  /**
   * Builds the PrinoTiaMapper via provideDataMapper from a string helper and an integer
   * helper.
   */
  public static PrinoTiaMapper provideConfig(
      BrowseModule instance,
      StringHelper stringHelper,
      IntegerHelper integerHelper) {
    return f.e(
        instance.provideDataMapper(stringHelper, integerHelper));
  }
}
