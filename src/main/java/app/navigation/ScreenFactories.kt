package app.navigation

// The screen factories that app.di.NavigationProvidersModule binds to the fragment factories of
// app.screens (DetailScreenFactoryModule, FeedScreenFactoryModule, ListScreenFactoryModule and
// SectionScreenFactoryModule hand them on). No caller reads a member of them yet.

interface DetailScreenFactory

interface FeedScreenFactory

interface ListScreenFactory

interface SectionScreenFactory

interface PageScreenFactory

interface GalleryScreenFactory

interface WebScreenFactory

/** The feed's sort menu router: navigation.FragmentRouter (app.nav.intent.ArgsFragmentFactory) is one. */
interface FragmentDependencies

interface FragmentRouter
