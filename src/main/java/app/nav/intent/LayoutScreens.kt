package app.nav.intent

/**
 * The layout screens that the entity navigators open, by the class names the manifest gives them,
 * so a navigator builds whether or not its screen's class is built.
 */
internal object LayoutScreens {
    const val ARTICLE = "com.evtetec.cuento.entity.article.ArticleEntityActivity"
    const val TOPIC = "com.evtetec.cuento.entity.topic.TopicLayoutActivity"
    const val SHOW = "com.evtetec.cuento.entity.shows.ShowEntityActivity"
    const val PODCAST = "com.evtetec.cuento.entity.podcast.PodcastEntityActivity"
    const val BLOG = "com.evtetec.cuento.layout.blog.BlogLayoutActivity"
    const val FOLLOW_RACES = "com.evtetec.velmedex.elections.FollowRacesActivity"
}
