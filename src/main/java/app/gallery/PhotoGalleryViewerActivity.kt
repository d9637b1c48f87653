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

/**
 * The photo gallery viewer that the photo and gallery links open (PhotoGalleryViewerNavigator): it
 * loads the gallery of its slug with its photos through the app's photo repository and shows them
 * one page each (the image through the app's image loader, the photo's title and caption) under
 * the gallery's title, opening on the initial position. A photo that could not be loaded stays an
 * empty page in its place; a gallery that can't be loaded closes the screen.
 */
class PhotoGalleryViewerActivity : ComponentActivity() {

    private var loading: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val gallery = mutableStateOf<GalleryModel?>(null)
        val position = intent.getIntExtra(EXTRA_POSITION, 0)
        loading = (application as VelmeDexApplication).serviceSubcomponent.photoRepository()
            .gallery(requireNotNull(intent.getStringExtra(EXTRA_GALLERY_SLUG)))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ gallery.value = it }, { finish() })
        setContent {
            MaterialTheme {
                gallery.value?.let { PhotoGallery(it, position) }
            }
        }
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

        /** Opens the viewer on the gallery [gallerySlug], at the photo at [position]. */
        fun createIntent(context: Context, gallerySlug: String, position: Int): Intent =
            Intent(context, PhotoGalleryViewerActivity::class.java)
                .putExtra(EXTRA_GALLERY_SLUG, gallerySlug)
                .putExtra(EXTRA_POSITION, position)
    }
}
