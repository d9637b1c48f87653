/*
 * Receives the platform's ServiceConnection callbacks for one ServiceManager. It logs each
 * callback with the component name and turns it into a ConnectedTask or DisconnectedTask. That
 * task is posted to the owner's handler rather than doing the work inside the callback.
 */
package app.binding;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionImpl implements ServiceConnection {

    /**
     * The manager whose state the posted tasks change.
     */
    public final ServiceManager owner;

    public ServiceConnectionImpl(ServiceManager owner, ConnectionBase base) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        ServiceManager.getLogger(owner).log("ServiceConnectionImpl.onServiceConnected(%s)", name);
        ServiceManager owner = this.owner;
        ConnectedTask connected = new ConnectedTask(this, binder);
        owner.getHandler().post(connected);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        ServiceManager.getLogger(owner).log("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
        ServiceManager owner = this.owner;
        DisconnectedTask disconnected = new DisconnectedTask(this);
        owner.getHandler().post(disconnected);
    }
}
