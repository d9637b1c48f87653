package app.shared;

/**
 * The part of the ad subcomponent ({@link app.di.ActivityComponent#sharedComponent()}) that the
 * feed's ad-slot binder is handed. No member of it is called yet.
 */
public interface SharedComponent {
}
