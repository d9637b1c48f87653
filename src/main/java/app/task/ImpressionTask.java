/*
 * Task that records its payload in the shared JsonSource and reports it as an impression to every
 * ad session whose id is in its tag set. The background step skips a payload that
 * UrlUtils.isAlreadySent judges already sent against the stored JSON, and returns null.
 * notifyListener then reports nothing but still notifies the listener, so a waiting queue keeps
 * moving.
 */
package app.task;

import android.text.TextUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import app.adsession.AdSessionImpl;

import org.json.JSONObject;

import tracking.TrackerRegistry;

import util.UrlUtils;

public class ImpressionTask
    extends BaseTask
{
    public ImpressionTask(final JsonSource jsonSource, final HashSet tags, final JSONObject payload, final long timestamp) {
        super(jsonSource, tags, payload, timestamp);
    }

    private void reportImpression(final String tracker) {
        final TrackerRegistry instance;

        if ((instance = TrackerRegistry.getInstance()) != null) {
            final Iterator<AdSessionImpl> iterator = ((Collection<AdSessionImpl>) instance.getSessions()).iterator();
            while (iterator.hasNext()) {
                final AdSessionImpl session;
                if (this.tags.contains((session = iterator.next()).getId())) {
                    session.getPublisher().reportImpression(tracker, this.timestamp);
                }
            }
        }
    }

    @Override
    public void notifyListener(final String s) {
        // Null or empty text, which is what an already sent payload yields, skips reporting but
        // still reaches the listener below.
        if (!TextUtils.isEmpty(s)) {
            this.reportImpression(s);
        }
        super.notifyListener(s);
    }

    public String doInBackground(final Object... args) {
        if (UrlUtils.isAlreadySent(this.payload, this.callback.getJson())) {
            return null;
        }
        // Stored before returning, so the next ImpressionTask on this source compares against this
        // payload.
        this.callback.setJson(this.payload);
        return this.payload.toString();
    }

    @Override
    public void onPostExecute(final String s) {
        this.notifyListener(s);
    }
}
