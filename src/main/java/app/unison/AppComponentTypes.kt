package app.unison

import com.evtetec.api.unison.component.Component
import com.evtetec.velmedex.cfa.model.ActionCardComponent
import com.evtetec.velmedex.cfa.model.AiringLiveNowComponent
import com.evtetec.velmedex.cfa.model.ArticleEmbedComponent
import com.evtetec.velmedex.cfa.model.ArticleEmbedResourcesComponent
import com.evtetec.velmedex.cfa.model.BadgeComponent
import com.evtetec.velmedex.cfa.model.BlogComponent
import com.evtetec.velmedex.cfa.model.BreakingNewsComponent
import com.evtetec.velmedex.cfa.model.DividerComponent
import com.evtetec.velmedex.cfa.model.InlineAmbientComponent
import com.evtetec.velmedex.cfa.model.InterestTagComponent
import com.evtetec.velmedex.cfa.model.LeadImmersiveComponent
import com.evtetec.velmedex.cfa.model.PlaylistEntryComponent
import com.evtetec.velmedex.cfa.model.PodcastHeroComponent
import com.evtetec.velmedex.cfa.model.PodcastEpisodeComponent
import com.evtetec.velmedex.cfa.model.ProgramEntryComponent
import com.evtetec.velmedex.cfa.model.ScheduledAiringComponent
import com.evtetec.velmedex.cfa.model.ShopEmbedComponent
import com.evtetec.velmedex.cfa.model.ShowHeroComponent
import com.evtetec.velmedex.cfa.model.TopicHeroComponent
import com.evtetec.velmedex.cfa.model.VideoComponent
import com.evtetec.velmedex.cfa.model.WeatherComponent

/**
 * The app's own component types (the cfa models), by the "type" name each carries; read together
 * with the server's componentTypes().
 */
fun appComponentTypes(): Map<String, Class<out Component>> = mapOf(
    "interestTag" to InterestTagComponent::class.java,
    "podcastEpisode" to PodcastEpisodeComponent::class.java,
    "blog" to BlogComponent::class.java,
    "scheduledAiring" to ScheduledAiringComponent::class.java,
    "airingLiveNow" to AiringLiveNowComponent::class.java,
    "breakingNews" to BreakingNewsComponent::class.java,
    "appBadge" to BadgeComponent::class.java,
    "video" to VideoComponent::class.java,
    "divider" to DividerComponent::class.java,
    "leadImmersive" to LeadImmersiveComponent::class.java,
    "inlineAmbient" to InlineAmbientComponent::class.java,
    "playlistEntry" to PlaylistEntryComponent::class.java,
    "programEntry" to ProgramEntryComponent::class.java,
    "articleEmbedResources" to ArticleEmbedResourcesComponent::class.java,
    "articleEmbed" to ArticleEmbedComponent::class.java,
    "shopEmbed" to ShopEmbedComponent::class.java,
    "weather" to WeatherComponent::class.java,
    "actionCard" to ActionCardComponent::class.java,
    "topicHero" to TopicHeroComponent::class.java,
    "showHero" to ShowHeroComponent::class.java,
    "podcastHero" to PodcastHeroComponent::class.java,
)
