/*
 * Releases one user of a shared service binding under the manager's lock, unbinding only when no
 * user is left.
 */
package app.binding;

public final class UnbindTask extends radio {

    public final ServiceManager service;

    public UnbindTask(ServiceManager service) {
        this.service = service;
    }

    @Override
    public final void execute() {
        synchronized (ServiceManager.getLock(service)) {
            // The count is decremented only when positive. A count of 3 becomes 2 and the
            // connection stays open. A count of 1 becomes 0 and falls through to unbind. A count
            // of 0 is left as is and also falls through.
            if (ServiceManager.getConnectionCount(service).get() > 0
                    && ServiceManager.getConnectionCount(service).decrementAndGet() > 0) {
                ServiceManager.getLogger(service).log("Leaving the connection open for other ongoing calls.");
                return;
            }
            if (ServiceManager.getBoundService(service) != null) {
                ServiceManager.getLogger(service).log("Unbind from service.");
                // Unbinds with the stored connection before it is cleared below.
                ServiceManager.getContext(service).unbindService(ServiceManager.getConnection(service));
                ServiceManager.setBound(service, false);
                ServiceManager.setService(service, null);
                ServiceManager.setConnection(service, null);
            }
            ServiceManager.release(service);
        }
    }
}
