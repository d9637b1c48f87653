/*
 * Abstract ScreenModule exposing four abstract getters: a NetworkConnectivity, a Courier, a
 * BehaviorSubject and a Channel. Subclasses supply every value.
 */
package app.player2;

import app.di4.ScreenModule;

import channel.Channel;

import app.cast.NetworkConnectivity;

import courier.Courier;

import io.reactivex.subjects.BehaviorSubject;

public abstract class PlaybackSession2 extends ScreenModule {

    public abstract NetworkConnectivity getPlaybackInfo();

    public abstract Courier getClock();

    public abstract BehaviorSubject getStateSubject();

    public abstract Channel getChannel();
}
