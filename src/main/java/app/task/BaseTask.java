/*
 * Holds the tag set, JSON payload and timestamp that tracking tasks read.
 */
package app.task;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class BaseTask
    extends AsyncJsonTask
{
    public final HashSet tags;
    public final JSONObject payload;
    public final long timestamp;

    public BaseTask(
        final JsonSource jsonSource,
        final HashSet tags,
        final JSONObject payload,
        final long timestamp) {
        super(jsonSource);
        // Copied, so later edits to the caller's set do not change which sessions match.
        this.tags = new HashSet(tags);
        this.payload = payload;
        this.timestamp = timestamp;
    }
}
