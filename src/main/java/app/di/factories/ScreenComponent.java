/*
 * ScreenBuilder chains setHost and setScope, each returning the builder, before build() yields the
 * ScreenComponent.
 */
package app.di.factories;

import app.di4.ScreenModule;

import app.scope.ScreenScope;

public abstract class ScreenComponent extends ScreenModule {

    public interface ScreenBuilder {

        ScreenBuilder setHost(SettingsFragmentHost host);

        ScreenBuilder setScope(ScreenScope screenScope);

        ScreenComponent build();
    }
}
