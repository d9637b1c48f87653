package app.di

import dagger.Module
import dagger.Provides

/**
 * Creates the service subcomponent (a [ComponentScope]) and hands it on as the [AppComponent2]
 * that the modules take.
 */
@Module
class LocalServiceModule {

    @Provides
    fun createLocalServiceSubcomponent(factory: ComponentScope.Factory): ComponentScope = factory.create()

    @Provides
    fun provideLocalServiceSubcomponentAccess(componentScope: ComponentScope): AppComponent2 = componentScope
}
