package settingsmodel;

/**
 * The user's onboarding state, read by the settings screen.
 */
public interface UserOnboardingRepository {
}
