package app.di.factory;

import ak.MediaPlayerContext;

import app.playback.CourierRepository;

import java.util.Set;

import app.player3.PlayerEvents;

/**
 * Exposes the session's key Set, CourierRepository, MediaPlayerContext and PlayerEvents. The
 * Builder takes a FeatureModule before build().
 */
public interface SessionComponent {
    interface Builder {
        Builder setModule(FeatureModule module);
        SessionComponent build();
    }

    Set keys();

    CourierRepository sessionParams();

    MediaPlayerContext clock();

    PlayerEvents events();
}
