/*
 * Task that sends its payload, as text, to every registered ad session whose id is in its tag set,
 * and then notifies its listener. doInBackground only serializes the payload. The reporting
 * happens on completion and uses the task's timestamp.
 */
package app.task;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import app.adsession.AdSessionImpl;

import org.json.JSONObject;

import tracking.TrackerRegistry;

public class EventTask
    extends BaseTask
{
    public EventTask(final JsonSource jsonSource, final HashSet tags, final JSONObject payload, final long timestamp) {
        super(jsonSource, tags, payload, timestamp);
    }

    @Override
    public void notifyListener(final String s) {
        // Sessions are reported before the listener runs, so a queue waiting on this task moves to
        // the next task only after the reporting is done.
        this.reportToListeners(s);
        super.notifyListener(s);
    }

    public String doInBackground(final Object... args) {
        return this.payload.toString();
    }

    public final void reportToListeners(final String tracker) {
        final TrackerRegistry instance;
        // With no registry instance nothing is reported, but notifyListener still goes on to tell
        // the listener.
        if ((instance = TrackerRegistry.getInstance()) != null) {
            final Iterator<AdSessionImpl> iterator = ((Collection<AdSessionImpl>) instance.getSessions()).iterator();
            while (iterator.hasNext()) {
                final AdSessionImpl session;
                if (this.tags.contains((session = iterator.next()).getId())) {
                    session.getPublisher().reportEvent(tracker, this.timestamp);
                }
            }
        }
    }

    @Override
    public void onPostExecute(final String s) {
        this.notifyListener(s);
    }
}
