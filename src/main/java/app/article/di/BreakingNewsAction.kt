package app.article.di

import app.cards2.ComponentAction

/**
 * A breaking-news event from an article's component ("event_type=breaking_news_event"), sent on
 * the courier with the component's [payload].
 */
data class BreakingNewsAction(val payload: ComponentAction.ActionPayload)
