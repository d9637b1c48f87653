/*
 * Gets a WebSocketClient from PrinoTiaNetworkModule.provideWebSocketClient, passing through the
 * app component, server-details repository, OkHttpClient, network component and kill switch, and
 * throws a NullPointerException if the module returns null.
 */
package app.prinotia.injection;

import app.di.AppComponent2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import killswitch.KillSwitch;

import di.network.NetworkComponent;

import okhttp3.OkHttpClient;

import app.websocket.WebSocketServerDetailsRepository;

import websocket.WebSocketClient;

public abstract class ClientModule implements Factory {
    /**
     * Static and declared on an abstract class, so it is called without an instance.
     */
    public static WebSocketClient provideClient(PrinoTiaNetworkModule prinoTiaNetworkModule, AppComponent2 appComponent, WebSocketServerDetailsRepository webSocketServerDetailsRepository, OkHttpClient okHttpClient, NetworkComponent networkComponent, KillSwitch killSwitch) {
        return (WebSocketClient) Preconditions.checkNotNullFromProvides(prinoTiaNetworkModule.provideWebSocketClient(appComponent, webSocketServerDetailsRepository, okHttpClient, networkComponent, killSwitch));
    }
}
