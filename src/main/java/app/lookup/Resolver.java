package app.lookup;

import component.ComponentHost;
import playerfactory.PlayerViewModelFactory;

/**
 * The interface Resolver: the inline video binders' player view model factory, giving the player
 * feature (its host) for a player id.
 */
public interface Resolver extends PlayerViewModelFactory {

    /**
     * Resolve a component host by provided name.
     *
     * @param name the component host's name
     * @return the component host
     */
    @Override
    ComponentHost resolve(String name);

}
