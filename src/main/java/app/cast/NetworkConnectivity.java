package app.cast;

import io.reactivex.Observable;

/**
 * The state of the cast connection: whether a cast session is connected, what it plays and on
 * which device. The nullable answers are null when there is no session to ask.
 */
public interface NetworkConnectivity {
    boolean isConnected();

    Boolean isRemotePlaying();

    Boolean isMediaLoaded();

    String getDeviceName();

    String getMediaTitle();

    /**
     * Emits true when a cast session connects and false when it disconnects.
     */
    Observable<Boolean> observeCastState();
}
