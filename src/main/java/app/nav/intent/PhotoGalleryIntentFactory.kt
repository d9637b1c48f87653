package app.nav.intent

import android.app.Activity
import app.gallery.PhotoGalleryViewerActivity
import navigation.ActivityIntentNavigator
import navigation.NavigationAction
import navigation.PhotoGalleryViewerNavigator

/**
 * Opens the photo gallery viewer on the action's gallery, at its initial position.
 */
class PhotoGalleryIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.PhotoGallery>(
        activity = activity,
        intentProducer = { action ->
            PhotoGalleryViewerActivity.createIntent(activity, action.gallerySlug, action.initialPosition)
        },
    ),
    PhotoGalleryViewerNavigator
