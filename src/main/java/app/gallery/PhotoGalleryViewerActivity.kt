package app.gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.content.GalleryModel
import app.content.Photo
import app.content.Source
import app.image.ImageLoader
import com.evtetec.velmedex.VelmeDexApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import retry.ErrorRetryContent

/**
 * The photo gallery viewer that the photo and gallery links open (PhotoGalleryViewerNavigator): it
 * loads the gallery of its slug with its photos through the app's photo repository and shows them
 * one page each (the image through the app's image loader, the photo's title and caption) under
 * the gallery's title, opening on the initial position. A photo link loads that one photo. A photo
 * of a gallery that could not be loaded stays an empty page in its place; a gallery or photo that
 * can't be loaded shows the error state, whose button loads it again.
 */
class PhotoGalleryViewerActivity : ComponentActivity() {

    private var loading: Disposable? = null

    private val gallery = mutableStateOf<GalleryModel?>(null)

    private val failed = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val position = intent.getIntExtra(EXTRA_POSITION, 0)
        load()
        setContent {
            MaterialTheme {
                if (failed.value) ErrorRetryContent(::load) else gallery.value?.let { PhotoGallery(it, position) }
            }
        }
    }

    private fun load() {
        val photos = (application as VelmeDexApplication).serviceSubcomponent.photoRepository()
        val slug = requireNotNull(intent.getStringExtra(EXTRA_GALLERY_SLUG))
        failed.value = false
        loading?.dispose()
        loading = (if (intent.getBooleanExtra(EXTRA_PHOTO, false)) {
            photos.photo(slug).map { GalleryModel(it.id, entities = listOf(Source.Instance(it))) }
        } else {
            photos.gallery(slug)
        })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ gallery.value = it }, { failed.value = true })
    }

    override fun onDestroy() {
        loading?.dispose()
        super.onDestroy()
    }

    @Composable
    private fun PhotoGallery(gallery: GalleryModel, position: Int) {
        Column(modifier = Modifier.fillMaxSize()) {
            gallery.title?.let {
                Text(it, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
            }
            HorizontalPager(state = rememberPagerState(initialPage = position) { gallery.entities.size }) { page ->
                val photo = (gallery.entities[page] as? Source.Instance)?.instance as? Photo
                Column {
                    ImageLoader.load(photo?.image?.defaultUrl, Modifier.fillMaxWidth().aspectRatio(4f / 3f))
                    photo?.title?.let {
                        Text(it, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(16.dp, 8.dp))
                    }
                    photo?.caption?.let {
                        Text(it, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(horizontal = 16.dp))
                    }
                }
            }
        }
    }

    companion object {
        private const val EXTRA_GALLERY_SLUG = "gallery_slug"
        private const val EXTRA_POSITION = "gallery_position"
        private const val EXTRA_PHOTO = "gallery_photo"

        /** Opens the viewer on the gallery [gallerySlug] (or, for a [photo], that photo), at the photo at [position]. */
        fun createIntent(context: Context, gallerySlug: String, position: Int, photo: Boolean): Intent =
            Intent(context, PhotoGalleryViewerActivity::class.java)
                .putExtra(EXTRA_GALLERY_SLUG, gallerySlug)
                .putExtra(EXTRA_POSITION, position)
                .putExtra(EXTRA_PHOTO, photo)
    }
}
