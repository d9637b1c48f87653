/*
 * Applies a successful binding to the owning ServiceManager: stores the service wrapped from the
 * binder, calls onConnected, resets the bound flag, then runs and empties its pending actions.
 */
package app.binding;

import android.os.IBinder;

import java.util.List;

public final class ConnectedTask extends radio {

    public final ServiceConnectionImpl connection;
    public final IBinder binder;

    public ConnectedTask(ServiceConnectionImpl connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public final void execute() {
        // The service is stored before the pending actions run, so it is already set when they
        // execute.
        ServiceManager.setService(connection.owner, FragmentModule.asService(binder));
        ServiceManager.onConnected(connection.owner);
        ServiceManager.setBound(connection.owner, false);
        for (Runnable runnable : (List<Runnable>) ServiceManager.getPendingActions(connection.owner)) {
            runnable.run();
        }
        ServiceManager.getPendingActions(connection.owner).clear();
    }
}
