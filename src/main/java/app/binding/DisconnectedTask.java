/*
 * Applies a lost connection to the owning ServiceManager: notifies it first, then clears the
 * stored service and the bound flag.
 */
package app.binding;

public final class DisconnectedTask extends radio {

    public final ServiceConnectionImpl connection;

    public DisconnectedTask(ServiceConnectionImpl connection) {
        this.connection = connection;
    }

    @Override
    public final void execute() {
        ServiceManager.onDisconnected(connection.owner);
        ServiceManager.setService(connection.owner, null);
        ServiceManager.setBound(connection.owner, false);
    }
}
