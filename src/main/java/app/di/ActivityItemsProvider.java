package app.di;

import android.app.Activity;

import java.util.List;

/**
 * This interface defines a method to retrieve a list of items
 * associated with a given activity.
 */
public interface ActivityItemsProvider {

    /**
     * Retrieves a list of items associated with the specified activity.
     *
     * @param activity The activity for which to retrieve the list of items
     * @return A list of items associated with the specified activity
     */
    List listItems(Activity activity);
}
