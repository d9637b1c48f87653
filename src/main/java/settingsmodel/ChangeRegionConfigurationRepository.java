package settingsmodel;

/**
 * The configuration of the settings screen's change-region entry.
 */
public interface ChangeRegionConfigurationRepository {
}
