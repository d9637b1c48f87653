/*
 * Task whose background step clears the shared JSON source to null and returns null.
 */
package app.task;

public class DefaultTask
    extends AsyncJsonTask
{

    public DefaultTask(
        final JsonSource jsonSource) {
        super(jsonSource);
    }

    @Override
    public String doInBackground(final Object... params) {
        this.callback.setJson(null);
        return null;
    }
}
