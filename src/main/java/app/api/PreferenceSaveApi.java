package app.api;

import io.reactivex.Single;

import java.util.List;

public interface PreferenceSaveApi {
    /**
     * Raw List, so the element type of items is unchecked.
     */
    Single savePreferences(String id, List items);
}
