package app.di.factory;

import ak.MediaPlayerContext;

import app.playback.CourierRepository;

import java.util.Set;

import app.player3.PlayerFactory;

import app.telx.TelxSession;

/**
 * Exposes the session's key Set, CourierRepository, MediaPlayerContext and the session's PlayerFactory. The
 * Builder takes a FeatureModule before build().
 */
public interface SessionComponent {
    interface Builder {
        Builder setModule(FeatureModule module);
        SessionComponent build();
    }

    Set<TelxSession> keys();

    CourierRepository sessionParams();

    MediaPlayerContext clock();

    PlayerFactory events();
}
