package app.lookup;

import components.ComponentHost;

/**
 * The interface Resolver.
 */
public interface Resolver {

    /**
     * Resolve a component host by provided name.
     *
     * @param name the component host's name
     * @return the component host
     */
    ComponentHost resolve(String name);

}
