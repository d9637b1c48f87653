/*
 * Declares a component exposing a PlayerContext and a ComponentHost, plus a builder that accepts a
 * MediaDependencies parent and builds it.
 */
package app.inject;

import component.ComponentHost;
import context.PlayerContext;

public interface ScreenComponent {
    PlayerContext repository();

    ComponentHost session();

    public interface ScreenComponentBuilder {
        ScreenComponent.ScreenComponentBuilder withParent(final MediaDependencies mediaDependencies);

        ScreenComponent build();
    }
}
