package app.di

import domain.Cache
import domain.Client
import domain.Event
import domain.FragmentDependencies
import domain.FragmentRouter

/**
 * The domain bindings of the fragment factories (EventProviderBase, GroupProviderBase,
 * UserCapabilityBase, SessionProviderBase and TimerProviderBase read them). It has no
 * implementation: none of these bindings has a class in the tree yet.
 */
interface DomainProvidersModule {
    fun provideEvent(): Event
    fun provideClient(): Client
    fun provideCache(): Cache
    fun provideFragmentDependencies(): FragmentDependencies
    fun provideFragmentRouter(): FragmentRouter
}
