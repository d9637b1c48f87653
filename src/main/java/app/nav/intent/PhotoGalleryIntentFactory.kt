package app.nav.intent

import android.app.Activity
import app.gallery.PhotoGalleryViewerActivity
import navigation.ActivityIntentNavigator
import navigation.NavigationAction
import navigation.PhotoGalleryViewerNavigator

/**
 * Opens the photo gallery viewer on the action's gallery, at its initial position, or on its photo.
 */
class PhotoGalleryIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.PhotoGallery>(
        activity = activity,
        intentProducer = { action ->
            // A photo link (newsapp://photo/<slug>) names the photo slot: its slug is a photo's.
            PhotoGalleryViewerActivity.createIntent(activity, action.gallerySlug, action.initialPosition,
                action.initialSlotId.equals("photo", ignoreCase = true))
        },
    ),
    PhotoGalleryViewerNavigator
