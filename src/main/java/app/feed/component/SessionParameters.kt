package app.feed.component

import app.cards2.ComponentData
import app.content.Content2
import app.personalization.ComponentPersonalizer
import app.personalization.FetchContentPredicate
import app.personalization.FetchContentRepository
import app.personalization.PersonalizationPolicy
import app.personalization.PersonalizationSettings
import brivetia.ZalraTiaPersonalization
import card.contentReferenceOf
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The steps a personalized feed applies to the components of each page it loads: the personal
 * state of each component the policy accepts (bookmark, follow, progress, download), then the
 * content of each component the predicate accepts. Components keep their order.
 */
object SessionParameters {

    fun personalizeRoot(
        policy: PersonalizationPolicy,
        personalizer: ComponentPersonalizer,
        components: List<ComponentData>
    ): Single<List<ComponentData>> =
        Observable.fromIterable(components)
            .concatMapSingle { personalizeComponent(policy, personalizer, it) }
            .toList()

    /**
     * A component the policy turns down comes back as it is.
     */
    fun personalizeComponent(
        policy: PersonalizationPolicy,
        personalizer: ComponentPersonalizer,
        component: ComponentData
    ): Single<ComponentData> =
        if (policy.accept(component.block)) {
            personalizer.personalize(component)
                .map { ZalraTiaPersonalization.withPersonalization(component, it) }
        } else {
            Single.just(component)
        }

    fun fetchContentWithItems(
        predicate: FetchContentPredicate,
        repository: FetchContentRepository,
        withContent: PersonalizationSettings,
        components: List<ComponentData>
    ): Single<List<ComponentData>> =
        Observable.fromIterable(components)
            .concatMapSingle { fetchContentWithComponent(predicate, repository, withContent, it) }
            .toList()

    /**
     * A component the predicate turns down, one that stands for no content, and one whose fetch
     * fails or finds nothing come back as they are.
     */
    fun fetchContentWithComponent(
        predicate: FetchContentPredicate,
        repository: FetchContentRepository,
        withContent: PersonalizationSettings,
        component: ComponentData
    ): Single<ComponentData> {
        if (!predicate.accept(component)) return Single.just(component)
        val reference = contentReferenceOf(component) ?: return Single.just(component)
        return repository.fetchContent(Content2.ContentReference(reference.type, reference.id))
            .onErrorComplete()
            .map { content -> withContent(component, Content2.Instance(content.javaClass, content)) }
            .toSingle(component)
    }
}
