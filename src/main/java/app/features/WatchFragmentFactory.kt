package app.features

import app.zalratia.ArgumentsHolder
import app.zalratia.ComponentFactory

object WatchFragmentFactory {
    /**
     * The cast throws ClassCastException if ComponentFactory.create returns anything other than a
     * WatchFragment.
     */
    fun createWatchFragment(id: String) = ComponentFactory.create(
            argument = ArgumentsHolder.ArticleIdArgument(id),
            name = "Watch",
            newInstance = { newWatchFragment() }) as WatchFragment

    fun newWatchFragment() = WatchFragment()
}
