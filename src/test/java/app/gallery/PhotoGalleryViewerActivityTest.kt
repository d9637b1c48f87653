package app.gallery

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import screens.openLink
import screens.showScreen
import org.junit.Rule
import screens.ClosesScreens

/**
 * A gallery link opens the photo gallery viewer on the gallery that the stand-in serves, at the
 * link's position: the photos that come along with the gallery are taken from it, the other one
 * from the photo endpoint. A photo link loads its photo; one that can't be loaded shows the error state.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoGalleryViewerActivityTest {

    @get:Rule
    val closesScreens = ClosesScreens()

    @Test
    fun galleryLinkShowsThePhotoAtItsPosition() {
        val expected = listOf("A day in City Park", "Evening concert at the bandstand", "The city orchestra plays to a full lawn.")
        val shown = showScreen(PhotoGalleryViewerActivity::class.java, expected) { openLink("newsapp://gallery/city-park?position=2") }
        assertTrue(shown.requests.toString(), shown.requests.containsAll(listOf("GET /gallery/city-park -> 200", "GET /photo/city-park-3 -> 200")))
        assertFalse(shown.requests.toString(), shown.requests.any { it.startsWith("GET /photo/city-park-1") })
        assertTrue(shown.texts.toString(), shown.texts.containsAll(expected))
        assertFalse(shown.texts.toString(), shown.texts.contains("Morning run by the lake"))
    }

    @Test
    fun photoLinkShowsThePhoto() {
        val photo = listOf("Evening concert at the bandstand", "The city orchestra plays to a full lawn.")
        val shown = showScreen(PhotoGalleryViewerActivity::class.java, photo) { openLink("newsapp://photo/city-park-3") }
        assertTrue(shown.requests.toString(), "GET /photo/city-park-3 -> 200" in shown.requests)
        assertFalse(shown.requests.toString(), shown.requests.any { it.startsWith("GET /gallery/") })
        assertTrue(shown.texts.toString(), shown.texts.containsAll(photo))
    }

    @Test
    fun aPhotoThatCantBeLoadedShowsTheError() {
        val error = listOf("Something went wrong. Please try again.", "Retry")
        val missing = showScreen(PhotoGalleryViewerActivity::class.java, error) { openLink("newsapp://photo/city-park-9") }
        assertTrue(missing.requests.toString(), "GET /photo/city-park-9 -> 404" in missing.requests)
        assertTrue(missing.texts.toString(), missing.texts.containsAll(error))
    }
}
