/*
 * Builds a SettingsPageRepository by passing eleven collaborators to the AccountModule's
 * provideAccountRepository, unchanged and in the same order as its own parameters. It holds no
 * state, so the caller supplies every input. A null result throws a NullPointerException.
 */
package app.di2;

import app.config3.AutoPlaySettings;
import app.config3.ComposeFeatures;
import app.config3.DebugEnvironmentSettings;
import app.config3.DevelopmentFeatures;

import app.di.AppSessionComponent;
import app.di.ApplicationConfigurationDependencies;
import app.di.SessionComponent;

import app.settings.SettingsPageRepository;

import helpers.NotificationHelper;
import helpers.StringHelper;

import app.identity.DeviceInstallIdRepository;
import app.identity.OneIdRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PlaybackControllerProvider implements Factory {
  /**
   * Each argument is forwarded in its own position. The AppSessionComponent goes third and the
   * SessionComponent goes last, so keep the two apart when editing.
   */
  public static SettingsPageRepository providePlaybackController(
      AccountModule instance,
      OneIdRepository oneIdRepository,
      AutoPlaySettings autoPlaySettings,
      AppSessionComponent appSessionComponent,
      DebugEnvironmentSettings debugEnvironmentSettings,
      ComposeFeatures composeFeatures,
      DevelopmentFeatures developmentFeatures,
      DeviceInstallIdRepository deviceInstallIdRepository,
      ApplicationConfigurationDependencies applicationConfigurationDependencies,
      StringHelper stringHelper,
      NotificationHelper notificationHelper,
      SessionComponent sessionComponent) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideAccountRepository(
            oneIdRepository,
            autoPlaySettings,
            appSessionComponent,
            debugEnvironmentSettings,
            composeFeatures,
            developmentFeatures,
            deviceInstallIdRepository,
            applicationConfigurationDependencies,
            stringHelper,
            notificationHelper,
            sessionComponent));
  }
}
