/*
 * Declares one factory class per screen kind, each with no body and no constructor parameters, and
 * each implementing the navigation interface that matches its screen.
 */
package app.screens

import app.navigation.DetailScreenFactory
import app.navigation.FeedScreenFactory
import app.navigation.FragmentRouter
import app.navigation.GalleryScreenFactory
import app.navigation.ListScreenFactory
import app.navigation.PageScreenFactory
import app.navigation.SectionScreenFactory
import app.navigation.WebScreenFactory

// The fragment factories that app.di.NavigationProvidersModule makes anew on each call.

class DetailFragmentFactory : DetailScreenFactory

class FeedFragmentFactory : FeedScreenFactory

class ListFragmentFactory : ListScreenFactory

class SectionFragmentFactory : SectionScreenFactory

class PageFragmentFactory : PageScreenFactory

class GalleryFragmentFactory : GalleryScreenFactory

class WebFragmentFactory : WebScreenFactory

/**
 * Implements FragmentRouter rather than a screen factory interface.
 */
class RouterFragmentFactory : FragmentRouter
