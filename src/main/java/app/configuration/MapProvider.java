package app.configuration;

import java.util.Map;

/**
 * The interface MapProvider.
 */
public interface MapProvider {

    /**
     * Gets map.
     *
     * @return the map
     */
    Map getMap();
}
