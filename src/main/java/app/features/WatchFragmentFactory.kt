/*
 * Builds Watch fragments through ComponentFactory, with the id wrapped as an article id argument;
 * the cast throws ClassCastException for any other returned type.
 */
package app.features

import app.zalratia.ArgumentsHolder
import app.zalratia.ComponentFactory

object WatchFragmentFactory {
    fun createWatchFragment(id: String) = ComponentFactory.create(
            args = ArgumentsHolder.ArticleIdArgument(id),
            title = "Watch",
            fragmentFactory = { newWatchFragment() }) as WatchFragment

    fun newWatchFragment() = WatchFragment()
}
