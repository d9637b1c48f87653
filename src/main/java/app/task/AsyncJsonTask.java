/*
 * Base for AsyncTask jobs that share a JsonSource and tell one Listener when they finish, from
 * onPostExecute. Subclasses supply doInBackground, and the String it returns reaches
 * notifyListener, which subclasses override to act on it before the listener runs.
 */
package app.task;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

abstract public class AsyncJsonTask
    extends AsyncTask<Object, Void, String>
{
    public interface JsonSource {
        JSONObject getJson();
        void setJson(JSONObject json);
    }

    public interface Listener {
        void onComplete(AsyncJsonTask task);
    }

    public final JsonSource callback;

    public Listener listener;

    public AsyncJsonTask(final JsonSource jsonSource) {
        this.callback = jsonSource;
    }

    /**
     * The argument is ignored here; the listener receives the task itself, and with no listener
     * set nothing is notified.
     */
    public void notifyListener(final String requestBody) {
        if (this.listener != null)
            this.listener.onComplete(this);
    }

    /**
     * Runs doInBackground with no parameters on the given executor; as with any AsyncTask, a task
     * can be executed only once.
     */
    public void executeOn(final ThreadPoolExecutor executor) {
        executeOnExecutor(executor);
    }

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    public void onPostExecute(final String requestBody) {
        notifyListener(requestBody);
    }
}
