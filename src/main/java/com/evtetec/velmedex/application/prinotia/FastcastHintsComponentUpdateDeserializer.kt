package com.evtetec.velmedex.application.prinotia

import app.cards2.ComponentData
import app.content.Updates2
import app.content.mapper.ComponentMapper
import com.evtetec.api.unison.component.ComponentApi
import com.squareup.moshi.JsonAdapter
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * Reads a fastcast subscription's messages, each a [Payload] of hints at the components that
 * changed, into those components as [componentApi] now serves them.
 */
class FastcastHintsComponentUpdateDeserializer(
    private val jsonAdapter: JsonAdapter<Payload>,
    private val componentApi: ComponentApi,
) {

    /** The reader of [subscriptionInfo]'s messages: the hints of its topic, each component fetched again and mapped. */
    fun deserialize(subscriptionInfo: Updates2.SubscriptionInfo): (String) -> Observable<ComponentData> = { message ->
        Observable.defer {
            val payload = checkNotNull(jsonAdapter.fromJson(message))
            Observable.fromIterable(if (payload.topic == subscriptionInfo.topic) payload.hints else emptyList())
                .concatMapMaybe { hint ->
                    componentApi.component(hint.href)
                        .flatMapMaybe { Maybe.fromCallable<ComponentData> { ComponentMapper.mapComponent(it, 0, emptyList()) } }
                }
        }
    }

    /** A message: `{"topic", "hints": [{"id", "href"}]}`, the components of [topic] that changed and where each is served. */
    data class Payload(val topic: String, val hints: List<Hint>) {
        data class Hint(val id: String, val href: String)
    }
}
