package app.deeplink2

import android.net.Uri
import app.article.Article2
import app.blog.Blog2
import app.content.ContentKind
import app.di.AppModule
import helpers.StringHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import podcast.Podcast2
import screens.openLink

/**
 * The app's links to its content (AppModule's ContentUriFactory, ReferenceUriResolver), as the feed's
 * menus make them: each kind of content gets a link that opens its own screen; other kinds get none.
 */
@RunWith(RobolectricTestRunner::class)
class ContentLinksTest {

    private val links = RuntimeEnvironment.getApplication().let { AppModule(it).getContentUriFactory(StringHelper(it)) }

    private fun screenOf(link: Uri) = openLink(link.toString()).component?.className

    @Test
    fun eachContentsLinkOpensItsScreen() {
        assertEquals(Uri.parse("newsapp://article/123"), links.create(Article2::class, "123"))
        assertEquals("com.evtetec.cuento.entity.article.ArticleEntityActivity", screenOf(links.create(Article2::class, "123")))
        assertEquals("com.evtetec.cuento.layout.blog.BlogLayoutActivity", screenOf(links.create(Blog2::class, "election-night")))
        assertEquals("com.evtetec.cuento.entity.podcast.PodcastEntityActivity", screenOf(links.create(Podcast2::class, "morning-brief")))
        assertEquals("com.evtetec.cuento.entity.topic.TopicLayoutActivity", screenOf(links.create(ContentKind.Topic::class, "climate")))
    }

    @Test
    fun otherKindsOfContentHaveNoLink() {
        assertEquals(Uri.EMPTY, links.create(ContentKind.Interest::class, "9"))
    }
}
