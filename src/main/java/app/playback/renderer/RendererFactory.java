/*
 * Creates a playback listener for a media item from its authorization payload, ads manager and
 * engine feature.
 */
package app.playback.renderer;

import com.evtetec.media.player.configuration.model.Feature;

import app.model.AuthorizationPayload;

import app.playback.events.PlaybackListener;

import app.metadata2.MediaItem2;

import app.ads.AdsManager;

public interface RendererFactory {
    /**
     * Implementations that don't override this report "undefined".
     */
    default String getName() {
        return "undefined";
    }

    PlaybackListener createRenderer(MediaItem2 item, AuthorizationPayload authPayload, AdsManager adsLoader, Feature engineFeature);
}
